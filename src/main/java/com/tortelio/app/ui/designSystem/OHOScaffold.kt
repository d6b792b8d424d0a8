/*
 * Hosts the app's main screen: a modal bottom-sheet layout wraps a Material3 Scaffold, and the
 * Scaffold shows or hides its bottom bar based on the current route. screenState attaches a
 * destination listener to the NavController. The listener matches the route by prefix against the
 * exclusion arrays and writes a ScreenConfig into remembered state, which the Scaffold's bottomBar
 * slot reads.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.material.navigation.ModalBottomSheetLayout
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.navigation.NavController
import com.tortelio.app.helper.isOrientationLandscape
import com.tortelio.app.ui.LocalNavController
import com.tortelio.app.ui.OHOAppViewModel
import com.tortelio.app.ui.navigation.OHONavGraph
import com.tortelio.app.ui.navigation.Screen
import timber.log.Timber

/**
 * Matching uses startsWith, so a route that extends one of these strings with more text still
 * hides the bar.
 */
val noTabBarPaths = arrayOf(
    Screen.Loading.route,
    Screen.Profile.route,
    Screen.Replay.route
)

/**
 * Consulted only in landscape, and only when no entry in noTabBarPaths already matched.
 */
val noTabBarLandscapePaths = arrayOf(
    Screen.Loading.route,
    Screen.Profile.route,
    Screen.Replay.route
)

@Composable
fun OHOScaffold(
    oHOAppViewModel: OHOAppViewModel,
    bottomSheetNavigator: BottomSheetNavigator,
    bottomBar: @Composable () -> Unit,
) {
    // Destinations handled by bottomSheetNavigator open as a sheet over the Scaffold, with rounded
    // top corners on black.
    ModalBottomSheetLayout(
        bottomSheetNavigator = bottomSheetNavigator,
        sheetShape = RoundedCornerShape(
            topStart = Dimens.Radius.radius15,
            topEnd = Dimens.Radius.radius15
        ),
        sheetBackgroundColor = Color.Black
    ){
        // An ancestor must provide LocalNavController.
        val navController = LocalNavController.current

        // The state starts as ScreenConfig(false), so the bar stays hidden until the first
        // destination is reported.
        val state = navController.screenState()

        Scaffold(
            topBar = {},
            bottomBar = {
                AnimatedVisibility(visible = state.value.bottomBarVisible) {
                    bottomBar()
                }
            },
        ) { innerPadding ->
            val modifier = Modifier
                .padding(bottom = innerPadding.calculateBottomPadding())
                .consumeWindowInsets(
                    PaddingValues(bottom = innerPadding.calculateBottomPadding())
                )

            // The start destination is Loading, which is listed in noTabBarPaths, so the bar stays
            // hidden there. The modifier pads by the bar's height and consumes that inset so
            // nested content does not apply it twice.
            OHONavGraph(modifier, oHOAppViewModel, Screen.Loading)
        }
    }
}

@Composable
fun NavController.screenState(): State<ScreenConfig> {
    val controller = this
    // remember keeps one state object across recompositions, and the listener writes into it.
    val state = remember { mutableStateOf(ScreenConfig(false)) }

    val configuration = LocalConfiguration.current
    val isLandscape = configuration.isOrientationLandscape

    // Back-stack changes are only logged here and do not affect visibility.
    val backQueue = currentBackStack.collectAsState()
    LaunchedEffect(key1 = backQueue.value) {
        Timber.d("OhoStack : ${backQueue.value.joinToString(" -> ") { it.destination.route.toString() }}")
    }

    // Keyed on the controller, so a new controller gets a fresh listener and onDispose detaches
    // the old one.
    DisposableEffect(controller) {

        val listener = NavController.OnDestinationChangedListener { navController, destination, _ ->
            val backQueue =
                navController.currentBackStack.value.joinToString(" -> ") { it.destination.route.toString() }

            // A null route matches no prefix, so the bar is shown.
            val path = destination.route
            val debugText = "OhoStack: $backQueue navigate to $path"
            Timber.d(debugText)

            // The bar is hidden on excluded routes, and in landscape also on the landscape-only ones
            var hideBottomBar = false
            for (noTabBarDestinationHierarchy in noTabBarPaths) {
                if (path?.startsWith(noTabBarDestinationHierarchy) == true) {
                    hideBottomBar = true
                    break
                }
            }
            if (!hideBottomBar && isLandscape) {
                for (noTabBarDestinationHierarchy in noTabBarLandscapePaths) {
                    if (path?.startsWith(noTabBarDestinationHierarchy) == true) {
                        hideBottomBar = true
                        break
                    }
                }
            }

            state.value = ScreenConfig(!hideBottomBar)
        }
        // NavController reports the current destination to a newly added listener right away if
        // the back stack is not empty.
        controller.addOnDestinationChangedListener(listener)
        onDispose { controller.removeOnDestinationChangedListener(listener) }
    }

    return state
}
