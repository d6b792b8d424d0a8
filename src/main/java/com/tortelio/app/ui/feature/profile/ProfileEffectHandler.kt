/*
 * Turns a profile view model effect into navigation: on sign-out it calls the supplied back
 * callback.
 */
package com.tortelio.app.ui.feature.profile

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.handleProfileEffect(effect: ProfileViewModel.Effect, onBackPressed: () -> Unit) {
    when (effect) {
        ProfileViewModel.Effect.SignedOut -> onBackPressed.invoke()
    }
}
