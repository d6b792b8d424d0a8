/*
 * Renders the home screen for a navigation graph entry, passing it the shared app view model and
 * nav controller given at construction; the back stack entry it receives is not read.
 */
package com.tortelio.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tortelio.app.ui.OHOAppViewModel
import com.tortelio.app.ui.feature.home.HomeScreen

class HomeDestination(private val viewModel: OHOAppViewModel, private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        HomeScreen(
            ohoAppViewModel = viewModel,
            navController = navController
        )
    }
}
