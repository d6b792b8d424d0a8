/*
 * Shows the connection screen for an optional auth state taken from the route arguments, and tells
 * it which screen lies below it on the back stack. Its dismiss and notification callbacks act only
 * while the current destination's route starts with the Auth route, and they run their navigation
 * in the given coroutine scope. The system back gesture is swallowed, so leaving happens only
 * through those callbacks.
 */
package com.tortelio.app.ui.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tortelio.app.ui.feature.connection.ConnectionScreen
import com.tortelio.app.ui.feature.connection.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ColumnScope.ConnectionRoute(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController,
    coroutineScope: CoroutineScope,
) {
    val authStateString = backStackEntry.arguments?.getString(ScreenArg.AuthState.name)
    // A missing argument yields a null state and is never parsed.
    val authState =
        if (authStateString != null)
            ConnectionViewModel.AuthState.fromString(authStateString)
        else
            null

    // With no entry below, Home is treated as the parent, and the route is cut to its base before
    // the screen lookup.
    val parentRoute =
        (navController.previousBackStackEntry?.destination?.route ?: Screen.Home.route)
            .getBaseRoute()

    val parentScreen = Screen.fromRoute(parentRoute)

    ConnectionScreen(
        state = authState,
        fromDestination = parentScreen,
        onDismissScreen = {
            if (
                navController.currentDestination?.route?.startsWith(Screen.Auth.route) ==
                true
            ) {
                coroutineScope.launch {
                    navController.popBackStack()
                }
            }
        },
        onShowNotification = {
            if (
                navController.currentDestination?.route?.startsWith(Screen.Auth.route) ==
                true
            ) {
                coroutineScope.launch {
                    navController.navigate(Screen.Notifications.route)
                }
            }
        },
    )

    BackHandler {
         // Do nothing
    }
}
