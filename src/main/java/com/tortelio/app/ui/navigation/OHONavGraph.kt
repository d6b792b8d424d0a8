/*
 * Builds the app's Compose navigation host. OHONavGraph takes the NavController from
 * LocalNavController and passes NavHost a graph builder from ohoGraphBuilder, with NavHost's
 * default transitions turned off. That builder registers each Screen route either as a full screen
 * or as a bottom sheet. Each destination receives the shared view model and controller, and some
 * also get one composition-scoped coroutine scope. getBaseRoute strips query arguments so that a
 * back-stack route can be mapped back to a Screen.
 */
package com.tortelio.app.ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.navigation.bottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.tortelio.app.ui.LocalNavController
import com.tortelio.app.ui.OHOAppViewModel
import com.tortelio.app.ui.feature.category.CategoryScreen

import kotlinx.coroutines.CoroutineScope

@Composable
fun OHONavGraph(
    modifier: Modifier = Modifier,
    oHOAppViewModel: OHOAppViewModel,
    startDestination: Screen
) {

    // The scope lives as long as this composition and is shared by the Live, Replay, Auth,
    // Notifications and Onboarding destinations.
    val coroutineScope = rememberCoroutineScope()
    val navController = LocalNavController.current

    // The start route uses getRouteWithArgs, the same form used to register most destinations
    // below, so it has to match one of those registered route patterns.
    NavHost(
        navController = navController,
        startDestination = startDestination.getRouteWithArgs(),
        modifier = modifier.fillMaxSize(),

        enterTransition = { EnterTransition.None },

        exitTransition = { ExitTransition.None },

        popEnterTransition = { EnterTransition.None },

        popExitTransition = { ExitTransition.None },
        builder = ohoGraphBuilder(oHOAppViewModel, navController, coroutineScope)
    )
}

@Composable
private fun ohoGraphBuilder(
    model: OHOAppViewModel,
    navController: NavHostController,
    coroutineScope: CoroutineScope
): NavGraphBuilder.() -> Unit {
    // Keyed on all three inputs, so a new builder lambda is created only when the model,
    // controller or scope changes.
    return remember(model, navController, coroutineScope) {
        {

            composable(
                Screen.Home.getRouteWithArgs(),
                exitTransition = {
                    val route = targetState.destination.route
                    if (route?.startsWith(Screen.Replay.route) == true) {
                        // Only when leaving for Replay does Home fade, and only after 700 ms, so
                        // it stays visible behind Replay's slide-up enter transition.
                        fadeOut(animationSpec = tween(delayMillis = 700))
                    } else ExitTransition.None
                }
            ) {
                // Home, Loading, Search and Live build a destination object and call its Content
                // extension inside with, while the OHO* destinations below are invoked as
                // functions with the scope and entry.
                with(HomeDestination(model, navController)) { Content(it) }
            }
            composable(Screen.Loading.getRouteWithArgs()) {
                with(LoadingDestination(model, navController)) { Content(it) }
            }
            composable(Screen.Search.route) {
                with(SearchDestination(model, navController)) { Content(it) }
            }
            composable(Screen.Live.getRouteWithArgs(), arguments = listOf(navArgument(ScreenArg.LiveId.name) {
                // LiveId is optional: navigating without it yields null rather than failing the
                // route match.
                nullable = true
                defaultValue = null
                type = NavType.StringType
            })

            ) {
                // Live is the only full screen here whose destination also gets the coroutine
                // scope.
                with(LiveDestination(model, navController, coroutineScope)) { Content(it) }
            }

            composable(Screen.Activities.route) {
                OHOActivitiesDestination(model, navController)(this, it)
            }

            composable(Screen.Ranking.route) {
                OHORankingDestination(model, navController)(this, it)
            }

            composable(Screen.Profile.route) {
                OHOProfileDestination(navController)(this, it)
            }

            // Shown only when a category id argument is present
            composable(Screen.Category.getRouteWithArgs()) { entry ->
                val id = entry.arguments?.getString(ScreenArg.CategoryId.name)
                // With no category id, the entry renders nothing at all.
                if (id != null) {
                    // The caller's route with its query stripped picks fromDestination. With no
                    // previous entry, Home is assumed.
                    val previousEntry = navController.previousBackStackEntry
                    val previousRoute =
                        previousEntry?.destination?.route ?: Screen.Home.route
                    val previousScreen = Screen.fromRoute(previousRoute.getBaseRoute())
                    CategoryScreen(
                        categoryId = id,
                        fromDestination = previousScreen,
                        navController = navController,
                        onConsumeDeepLink = { model.categoryId = null; })
                }
            }
            composable(Screen.Replay.getRouteWithArgs(),
                arguments = listOf(navArgument(ScreenArg.ReplayId.name) {
                    // ReplayId is neither nullable nor defaulted, so Navigation treats it as
                    // required for this route.
                    type = NavType.StringType
                }),

                enterTransition = {
                    slideIntoContainer(
                        AnimatedContentTransitionScope.SlideDirection.Up
                    )
                },
                popExitTransition = {
                    slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down)
                }
            ) {
                ReplayRoute(it, navController, coroutineScope, model)
            }

            composable(Screen.Actor.getRouteWithArgs()) {
                ActorRoute(it, navController, model)
            }

            // Auth is shown as a bottom sheet, and its AuthState argument may be left out,
            // yielding null.
            bottomSheet(
                Screen.Auth.getRouteWithArgs(),
                arguments = listOf(navArgument(ScreenArg.AuthState.name) {
                    nullable = true
                    defaultValue = null
                    type = NavType.StringType
                })
            ) {

                ConnectionRoute(it, navController, coroutineScope)
            }
            // Notifications and Onboarding are argument-free sheets that use the plain route.
            bottomSheet(Screen.Notifications.route) {
                with(NotificationSheet(coroutineScope, navController)) { Content(it) }
            }
            bottomSheet(Screen.Onboarding.route) {
                with(OnboardingSheet(navController, coroutineScope)) { Content(it) }
            }

        }
    }
}

// Strips the query part from a route
fun String.getBaseRoute(): String {
    // For a route like "a?b=1", the '?' is at index 1 and the result is "a". A string without '?'
    // comes back unchanged.
    val queryIndex = indexOf('?')
    return if (queryIndex != -1) substring(0, queryIndex) else this
}
