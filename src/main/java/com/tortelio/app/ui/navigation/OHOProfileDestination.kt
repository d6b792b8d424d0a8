/*
 * Adapts ProfileScreen into a navigation destination that is called with an animation scope and a
 * back-stack entry, and forwards only its stored nav controller.
 */
package com.tortelio.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tortelio.app.ui.feature.profile.ProfileScreen

internal class OHOProfileDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        ProfileScreen(navController)
    }
}
