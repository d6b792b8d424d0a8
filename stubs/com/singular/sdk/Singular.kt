// Stand-in for the Singular attribution SDK: accepts the calls and sends nothing.
package com.singular.sdk

import android.content.Context
import android.content.Intent

object Singular {
    /** The token would let the service reach this device; with no service there is nothing to keep. */
    fun setFCMDeviceToken(token: String) {}

    fun init(context: Context, config: SingularConfig) {}

    fun setCustomUserId(customUserId: String) {}

    fun unsetCustomUserId() {}

    fun event(eventName: String) {}
}

class SingularConfig(val apiKey: String, val secret: String) {
    fun withSingularLink(intent: Intent): SingularConfig = this

    fun withCustomUserId(customUserId: String): SingularConfig = this
}
