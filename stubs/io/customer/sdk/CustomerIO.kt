// Stand-in for the Customer.io SDK: builds a client that accepts identify calls and sends nothing.
package io.customer.sdk

import android.app.Application
import io.customer.messagingpush.ModuleMessagingPushFCM
import io.customer.sdk.core.util.CioLogLevel
import io.customer.sdk.data.model.Region

class CustomerIO internal constructor() {
    fun identify(userId: String, traits: Map<String, Any?>) {
        identified = userId
    }

    fun deleteDeviceToken() {}

    fun clearIdentify() {
        identified = null
    }

    internal companion object {
        /** The identified user, kept (not sent) so that identify and clearIdentify can be seen. */
        var identified: String? = null
    }
}

/** The settings are taken and dropped: the stand-in has no workspace to send to. */
class CustomerIOBuilder(application: Application, cdpApiKey: String) {
    fun migrationSiteId(siteId: String): CustomerIOBuilder = this
    fun addCustomerIOModule(module: ModuleMessagingPushFCM): CustomerIOBuilder = this
    fun logLevel(level: CioLogLevel): CustomerIOBuilder = this
    fun autoTrackActivityScreens(enabled: Boolean): CustomerIOBuilder = this
    fun region(region: Region): CustomerIOBuilder = this
    fun build(): CustomerIO = CustomerIO()
}
