/*
 * Turns a notification-choice action into a dismiss effect and, when the user accepts, opens the
 * system notification settings for this app. The screen keeps no state, so Unit stands in for it.
 */
package com.tortelio.app.ui.feature.notification

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.tortelio.app.ui.utils.StateViewModel
import javax.inject.Inject

class NotificationViewModel @Inject constructor() : StateViewModel<Unit, Action, Effect>(Unit) {

    override fun onAction(action: Action) {
        when (action) {
            is Action.OnChooseNotification -> {
                onChooseNotification(action.context, action.showNotification)
            }
        }
    }

    private fun onChooseNotification(context: Context, showNotification: Boolean) {
        // The dismiss effect is sent before the branch, so the prompt closes whether or not
        // notifications were accepted.
        sideEffect(Effect.Dismiss)
        if (showNotification) {
            val intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            // The settings screen uses this package name to pick which app's notification page to
            // show.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            context.startActivity(intent)
        }
    }
}
