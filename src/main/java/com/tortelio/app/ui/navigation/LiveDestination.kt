/*
 * Renders the live screen, working out which live item to show and which screen the user came
 * from. The live id held in the view model takes precedence over the back stack argument until the
 * screen reports it consumed, which clears it so later compositions fall back to the argument.
 * Dismissal pops the back stack inside the supplied coroutine scope.
 */
package com.tortelio.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tortelio.app.ui.OHOAppViewModel
import com.tortelio.app.ui.feature.live.LiveScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LiveDestination(
    private val viewModel: OHOAppViewModel,
    private val navController: NavHostController,
    private val coroutineScope: CoroutineScope
) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        val liveId = viewModel.liveId ?: backStackEntry.arguments?.getString(ScreenArg.LiveId.name)

        val previousBackStackEntry = navController.previousBackStackEntry
        // When there is no previous entry, the live route itself stands in as the origin.
        val previousDestinationRoute = previousBackStackEntry?.destination?.route ?: Screen.Live.route

        val previousRoute = Screen.fromRoute(
            previousDestinationRoute.getBaseRoute()
        )
        LiveScreen(
            ohoAppViewModel = viewModel,
            navController = navController,
            fromDestination = previousRoute,
            onDismissScreen = { coroutineScope.launch { navController.popBackStack() } },
            liveId = liveId,
            onConsumeDeepLink = {
                viewModel.liveId = null
            }
        )
    }
}
