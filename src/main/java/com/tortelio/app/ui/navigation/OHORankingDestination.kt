/*
 * Renders the ranking screen for a navigation entry, opening it on the tab stored on the shared
 * view model. It also passes a callback that sets that tab to null once the screen has applied it
 * from a deep link.
 */
package com.tortelio.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tortelio.app.ui.OHOAppViewModel
import com.tortelio.app.ui.feature.ranking.RankingScreen

internal class OHORankingDestination(
    private val ohoAppViewModel: OHOAppViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The tab is read during composition, so a recomposition after the callback runs passes
        // null as the initial tab.
        val rankingTab = ohoAppViewModel.rankingTab
        RankingScreen(
            ohoAppViewModel = ohoAppViewModel,
            navController = navController,
            initialTab = rankingTab,
            onConsumeDeepLink = remember(ohoAppViewModel) {
                {
                    ohoAppViewModel.rankingTab = null
                }
            }
        )
    }
}
