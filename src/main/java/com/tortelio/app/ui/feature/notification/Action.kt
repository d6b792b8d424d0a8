/*
 * One action type: the user's notification choice, with a Context and the yes/no flag.
 */
package com.tortelio.app.ui.feature.notification

import android.content.Context

sealed class Action {
   data class OnChooseNotification(val context: Context, val showNotification: Boolean) : Action()
}
