/*
 * Renders the activities screen for a navigation entry. It passes the screen the announcement id
 * held on the shared view model, plus a callback that sets that id to null once the screen has
 * consumed it as a deep link.
 */
package com.tortelio.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tortelio.app.ui.OHOAppViewModel
import com.tortelio.app.ui.feature.activities.ActivitiesScreen

internal class OHOActivitiesDestination(
    private val ohoAppViewModel: OHOAppViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The callback is remembered per view model, so each recomposition passes the same lambda
        // instance.
        ActivitiesScreen(
            ohoAppViewModel = ohoAppViewModel,
            navController = navController,
            announcementId = ohoAppViewModel.announcementId,
            onConsumeDeepLink = remember(ohoAppViewModel) {
                {
                    ohoAppViewModel.announcementId = null
                }
            }
        )
    }
}
