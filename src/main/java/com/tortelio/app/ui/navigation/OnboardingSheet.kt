/*
 * Hosts the onboarding screen in a sheet whose only way out is the screen's dismiss callback,
 * because the back handler registered after it swallows every back press.
 */
package com.tortelio.app.ui.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tortelio.app.ui.feature.onboarding.OnBoardingScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnboardingSheet(
    private val navController: NavHostController,
    private val coroutineScope: CoroutineScope
) {

    @Composable
    fun ColumnScope.Content(backStackEntry: NavBackStackEntry) {
        OnBoardingScreen(
            onDismissScreen = {
                val currentDestination = navController.currentDestination
                if (currentDestination != null) {
                    val currentRoute = currentDestination.route
                    // Popping only while an onboarding route is on top keeps a late or repeated
                    // dismiss from popping some other screen; the prefix match also accepts longer
                    // routes that begin with the onboarding route.
                    if (currentRoute != null && currentRoute.startsWith(Screen.Onboarding.route)) {
                        coroutineScope.launch { navController.popBackStack() }
                    }
                }
            }
        )
        BackHandler {
            // Back presses are consumed and ignored
        }
    }
}
