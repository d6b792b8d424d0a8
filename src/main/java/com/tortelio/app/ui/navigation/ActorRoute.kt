/*
 * Resolves the actor destination by reading the actor id from the back stack entry. It then either
 * pops back to the ranking screen or shows the actor screen along with the screen it was opened
 * from. The ranking branch depends on the shared view model's rankingTab being set.
 */
package com.tortelio.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tortelio.app.ui.OHOAppViewModel
import com.tortelio.app.ui.feature.actor.ActorScreen

@Composable
internal fun AnimatedContentScope.ActorRoute(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController,
    ohoAppViewModel: OHOAppViewModel,
) {
    // Without an actor id argument the route draws nothing.
    val actorId = backStackEntry.arguments?.getString(ScreenArg.ActorId.name) ?: return

    val parentRoute =
        navController.previousBackStackEntry?.destination?.route ?: Screen.Home.route

    when {
        // Opened over Ranking while a tab is held, the route pops down to Ranking, which stays on
        // the stack, instead of drawing the actor screen.
        parentRoute == Screen.Ranking.route &&
            ohoAppViewModel.rankingTab != null -> {
            navController.popBackStack(
                Screen.Ranking.route,
                inclusive = false,
            )
        }

        else -> {
            val parentScreen = Screen.fromRoute(parentRoute.getBaseRoute())

            ActorScreen(
                actorId = actorId,
                fromDestination = parentScreen,
                navController = navController,
                onConsumeDeepLink = {
                    ohoAppViewModel.actorId = null
                },
            )
        }
    }
}
