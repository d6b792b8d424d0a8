/*
 * Closed set of media cases, each holding a URI, so callers can match them exhaustively with when;
 * replay, live and live-intro also carry an optional title and id, ads only the URI.
 */
package com.tortelio.app.data.repositories.analytics

import android.net.Uri

sealed class MediaTrackingType(open val uri: Uri) {
    data class ReplayTracking(
        override val uri: Uri,
        val title: String?,
        val id: String?
    ) : MediaTrackingType(uri)

    data class LiveTracking(
        override val uri: Uri,
        val title: String?,
        val id: String?
    ) : MediaTrackingType(uri)

    data class LiveIntroTracking(
        override val uri: Uri,
        val title: String?,
        val id: String?
    ) : MediaTrackingType(uri)

    data class AdsTracking(override val uri: Uri) : MediaTrackingType(uri)
}
