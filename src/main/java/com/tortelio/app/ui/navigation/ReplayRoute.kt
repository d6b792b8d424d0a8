/*
 * Shows the replay screen for the replay id in the route arguments, passing the screen below it on
 * the back stack as its origin. It draws nothing when the id is absent. Dismissal and highlight
 * selection run their navigation in the given coroutine scope, and the deep-link callback clears
 * the shared view model's replayId.
 */
package com.tortelio.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tortelio.app.ui.OHOAppViewModel
import com.tortelio.app.ui.feature.replay.ReplayScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun AnimatedContentScope.ReplayRoute(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController,
    coroutineScope: CoroutineScope,
    ohoAppViewModel: OHOAppViewModel,
) {
    val replayId =
        backStackEntry.arguments?.getString(ScreenArg.ReplayId.name) ?: return

    val parentRoute =
        (navController.previousBackStackEntry?.destination?.route ?: Screen.Home.route)
            .getBaseRoute()

    val parentScreen = Screen.fromRoute(parentRoute)

    ReplayScreen(
        navController = navController,
        navReplayId = replayId,
        fromDestination = parentScreen,
        onDismissScreen = {
            coroutineScope.launch {
                navController.popBackStack()
            }
        },
        onConsumeDeepLink = {
            ohoAppViewModel.replayId = null
        },
        onHighLightSelected = {
            coroutineScope.launch {
                // Popping first swaps the current replay entry for the selected one, so replays do
                // not pile up on the stack.
                navController.popBackStack()

                navController.navigate(
                    Screen.Replay.buildNavigateRoute(
                        ScreenArg.ReplayId to it,
                    ),
                )
            }
        },
    )
}
