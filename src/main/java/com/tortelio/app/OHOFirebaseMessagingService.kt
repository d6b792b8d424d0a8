/*
 * Receives Firebase Cloud Messaging callbacks and hands them on: incoming messages go to
 * CustomerIO, which reports whether it handled them, and each new device token goes to both
 * CustomerIO and Singular.
 */
package com.tortelio.app

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.singular.sdk.Singular
import io.customer.messagingpush.CustomerIOFirebaseMessagingService
import timber.log.Timber

class OHOFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Only CustomerIO is offered the message; when it declines, nothing else processes it.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        // If this is a CustomerIO message, let CustomerIO handle it.
        if (CustomerIOFirebaseMessagingService.onMessageReceived(applicationContext, message)) {
            Timber.d("CustomerIO message handled")
        }
    }

    override fun onNewToken(token: String) {
        CustomerIOFirebaseMessagingService.onNewToken(applicationContext, token)
        Singular.setFCMDeviceToken(token)
    }
}
