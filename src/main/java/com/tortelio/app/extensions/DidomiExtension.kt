/*
 * Appends GDPR consent query parameters from the Didomi SDK to a URL. The URL stays unchanged
 * while the SDK is not ready, and the leading & assumes it already has a query.
 */
package com.tortelio.app.extensions

import io.didomi.sdk.Didomi

fun String.addGdprConsentToUrl(): String {
    val didomi = Didomi.getInstance()
    val gdprPart = if (didomi.isReady) {
        val consentString = didomi.currentUserStatus.consentString
        "&gdpr=1&gdpr_consent=$consentString"
    } else ""

    return "$this$gdprPart"
}
