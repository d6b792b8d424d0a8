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
import kotlinx.coroutines.launch

@Composable
fun OHONavGraph(
    modifier: Modifier = Modifier,
    oHOAppViewModel: OHOAppViewModel,
    startDestination: Screen
) {

    val coroutineScope = rememberCoroutineScope()
    val navController = LocalNavController.current

    // These defaults turn off every transition. Only Home's exit and Replay's enter and pop-exit
    // override them.
    NavHost(
        navController = navController,
        startDestination = startDestination.routeWithArgs,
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
    // Keyed on its three inputs so NavHost receives the same builder lambda across recompositions
    // and does not rebuild the graph each time.
    return remember(model, navController, coroutineScope) {
        {

            composable(
                Screen.Home.routeWithArgs,
                exitTransition = {
                    val route = targetState.destination.route
                    if (route?.startsWith(Screen.Replay.route) == true) {
                        // Going to Replay keeps Home visible for 700 ms while Replay slides up
                        // over it, then fades Home out. Any other target switches instantly.
                        fadeOut(animationSpec = tween(delayMillis = 700))
                    } else ExitTransition.None
                }
            ) {
                HomeScreen(model, navController)
            }
            composable(Screen.Loading.routeWithArgs) {
                LoadingScreen(model, navController)
            }
            composable(Screen.Search.route) {
                SearchScreen(model, navController)
            }
            composable(Screen.Live.routeWithArgs, arguments = listOf(navArgument(ScreenArg.AuthState.name) {
                // AuthState is optional: navigating without it yields null rather than failing the
                // route match.
                nullable = true
                defaultValue = null
                type = NavType.StringType
            })

            ) {
                LiveScreen(model, navController, coroutineScope)
            }

            composable(Screen.Activities.route) {
                ActivitiesScreen(model, navController)
            }

            composable(Screen.Ranking.route) {
                RankingScreen(model, navController)
            }

            composable(Screen.Profile.route) {
                ProfileScreen(navController)
            }

            // Shown only when a category id argument is present
            composable(Screen.Category.routeWithArgs) { entry ->
                val id = entry.arguments?.getString(ScreenArg.CategoryId.name)
                // Without a category id nothing is drawn for this destination.
                if (id != null) {
                    val previousEntry = navController.previousBackStackEntry
                    val previousRoute =
                        previousEntry?.destination?.route ?: Screen.Home.route
                    // The previous route may carry a query, so it is cut to its base before the
                    // Screen lookup. With no previous entry, Home is used.
                    val previousScreen = Screen.fromRoute(previousRoute.getBaseRoute())
                    CategoryScreen(
                        categoryId = id,
                        previousScreen = previousScreen,
                        navController = navController,
                        onBack = { model.setCategoryId(null); })
                }
            }
            composable(Screen.Replay.routeWithArgs,
                arguments = listOf(navArgument(ScreenArg.ReplayId.name) {
                    // ReplayId has no default and is not nullable, so it must be in the route.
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
                ReplayScreen(navController, model) {
                    coroutineScope.launch {
                        navController.popBackStack()
                    }
                }
            }

            composable(Screen.Actor.routeWithArgs) {
                ActorScreen(navController, model)
            }

            bottomSheet(
                Screen.Auth.routeWithArgs,
                arguments = listOf(navArgument(ScreenArg.AuthState.name) {
                    // As on Live, AuthState may be left out and then reads as null.
                    nullable = true
                    defaultValue = null
                    type = NavType.StringType
                })
            ) {

                AuthSheet(navController, coroutineScope)
            }
            bottomSheet(Screen.Notifications.route) {
                NotificationsSheet(coroutineScope, navController)
            }
            bottomSheet(Screen.Onboarding.route) {
                OnboardingSheet(navController, coroutineScope)
            }

        }
    }
}

// Strips the query part from a route
fun String.getBaseRoute(): String {
    // For example, "a?b=1" gives "a", and a route with no '?' is returned unchanged.
    val queryIndex = indexOf('?')
    return if (queryIndex != -1) substring(0, queryIndex) else this
}
