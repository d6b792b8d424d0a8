// Stand-in for the Singular attribution SDK: accepts the calls and sends nothing.
package com.singular.sdk

import android.content.Context
import android.content.Intent

object Singular {
    /** Kept so that the hand-over can be seen: with no service, nothing is sent. */
    var fcmDeviceToken: String? = null
        private set

    fun setFCMDeviceToken(token: String) {
        fcmDeviceToken = token
    }

    fun init(context: Context, config: SingularConfig) {}

    fun setCustomUserId(customUserId: String) {}

    fun unsetCustomUserId() {}

    fun event(eventName: String) {}
}

class SingularConfig(val apiKey: String, val secret: String) {
    fun withSingularLink(intent: Intent): SingularConfig = this

    fun withCustomUserId(customUserId: String): SingularConfig = this
}
