/*
 * Renders the loading screen for a navigation graph entry, handing it the shared app view model
 * and nav controller given at construction; the back stack entry passed in is ignored.
 */
package com.tortelio.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tortelio.app.ui.OHOAppViewModel
import com.tortelio.app.ui.feature.loading.LoadingScreen

class LoadingDestination(private val viewModel: OHOAppViewModel, private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        LoadingScreen(
            ohoAppViewModel = viewModel,
            navController = navController,
        )
    }
}
