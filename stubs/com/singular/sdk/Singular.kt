// Stand-in for the Singular attribution SDK: accepts the push token and sends nothing.
package com.singular.sdk

object Singular {
    /** The token would let the service reach this device; with no service there is nothing to keep. */
    fun setFCMDeviceToken(token: String) {}
}
