/*
 * Effect set whose only case, Dismiss, carries no data.
 */
package com.tortelio.app.ui.feature.notification

sealed class Effect {
   data object Dismiss : Effect()
}
