// Stand-in for the Customer.io push module: configured and registered, sends nothing.
package io.customer.messagingpush

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

class MessagingPushModuleConfig private constructor() {
    class Builder {
        fun setAutoTrackPushEvents(enabled: Boolean): Builder = this
        fun build(): MessagingPushModuleConfig = MessagingPushModuleConfig()
    }
}

class ModuleMessagingPushFCM(config: MessagingPushModuleConfig)

class CustomerIOFirebaseMessagingService {
    companion object {
        /** No Customer.io message can arrive here (no workspace sends any), so none is handled. */
        fun onMessageReceived(context: Context, remoteMessage: RemoteMessage): Boolean = false

        /** Kept so that the hand-over can be seen: with no workspace, nothing is sent. */
        var deviceToken: String? = null
            private set

        fun onNewToken(context: Context, token: String) {
            deviceToken = token
        }
    }
}
