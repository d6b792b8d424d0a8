package com.tortelio.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.tortelio.app.data.repositories.analytics.LocalMediaTracker
import com.tortelio.app.data.repositories.remoteconfig.RemoteConfigValue
import com.tortelio.app.helper.isOrientationLandscape
import com.tortelio.app.models.User
import com.tortelio.app.ui.components.bottombar.OHOBottomBar
import com.tortelio.app.ui.components.bottombar.getTabScreenFromRoute
import com.tortelio.app.ui.components.bottombar.isTabScreen
import com.tortelio.app.ui.components.bottombar.rememberSelectedTabScreen
import com.tortelio.app.ui.designSystem.OHOScaffold
import com.tortelio.app.ui.designSystem.OHOTheme
import com.tortelio.app.ui.navigation.Screen
import com.tortelio.app.ui.navigation.Screen.Activities
import com.tortelio.app.ui.navigation.Screen.Auth
import com.tortelio.app.ui.navigation.Screen.Companion.isSignInAllowed
import com.tortelio.app.ui.navigation.Screen.Companion.isSkipBottomSheetAllowed
import com.tortelio.app.ui.navigation.Screen.Home
import com.tortelio.app.ui.navigation.Screen.Live
import com.tortelio.app.ui.navigation.Screen.Loading
import com.tortelio.app.ui.navigation.Screen.Onboarding
import com.tortelio.app.ui.navigation.Screen.Ranking
import com.tortelio.app.ui.navigation.Screen.TabScreen
import com.tortelio.app.ui.navigation.getBaseRoute
import timber.log.Timber

/**
 * Unlike the locals below, this one defaults to null, meaning no signed-in user. The others throw
 * unless read under the provider in OHOApp.
 */
val LocalUserContext = compositionLocalOf<User?> { null }
val LocalModalSheetState =
    compositionLocalOf<ModalBottomSheetState> { error("No ModalBottomSheetState found!") }
val LocalNavController = compositionLocalOf<NavHostController> { error("No LocalNavController found!") }

val LocalRemoteConfig = compositionLocalOf<RemoteConfigValue> { error("No Remote Config found!") }

@Composable
internal fun OHOApp(
    model: OHOAppViewModel = hiltViewModel()
) {
    val state = model.getState()
    val lifecycleOwner = LocalLifecycleOwner.current
    val isSkipBottomSheetAllowed = remember { mutableStateOf(false) }

    // Sheet value changes, including swipe and scrim dismissal, go through this check. So the
    // sheet can't be closed while the current destination disallows it. With skipHalfExpanded it
    // only moves between hidden and expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        confirmValueChange = { isSkipBottomSheetAllowed.value },
        skipHalfExpanded = true
    )
    val bottomSheetNavigator = rememberBottomSheetNavigator(sheetState)
    val navController = rememberNavController(bottomSheetNavigator)

    val navBackStackEntryState = navController.currentBackStackEntryAsState()
    val systemUiController = rememberSystemUiController()

    val isLandscape = LocalConfiguration.current.isOrientationLandscape

    DisposableEffect(systemUiController) {
        systemUiController.setNavigationBarColor(Color.Black, darkIcons = false)
        onDispose {}
    }

    // ON_STOP reports going to background and ON_START refetches config. The observer is removed
    // on dispose so a replaced lifecycleOwner does not keep calling into the model.
    DisposableEffect(lifecycleOwner) {
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                model.onBackground()
            }
            if (event == Lifecycle.Event.ON_START) {
                model.fetchConfig()
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
        }
    }

    // Keyed on navController, so this collector restarts only if the controller instance changes,
    // not on each recomposition.
    LaunchedEffect(navController) {
        snapshotFlow { navBackStackEntryState.value }
            .collect {
                // Keeps the sheet dismissal flag in step with the top of the back stack. The
                // lambda above reads this state on every change request, so a stale value would
                // lock or unlock the wrong screen.
                isSkipBottomSheetAllowed.value = it.isSkipBottomSheetAllowed()
            }
    }

    val selectedTabScreen = navController.rememberSelectedTabScreen()

    model.OnSideEffect { effect ->
        when (effect) {
            is OHOAppViewModel.Effect.NavigateToTab -> {
                navController.navigateToTab(selectedTabScreen.value, effect.route)
            }

            is OHOAppViewModel.Effect.NavigateWithDeepLink -> {
                // Tab routes switch tabs. Any other route is opened as a secondary screen on top
                // of Home.
                val isTabRoute = isTabScreen(effect.route)
                if (isTabRoute) {
                    navController.navigateToTab(
                        selectedTabScreen.value,
                        effect.route,
                        isDeepLink = true
                    )
                } else {
                    navController.navigateToSecondaryFromDeepLink(effect.route)
                }
            }
        }
    }

    OHOTheme(true) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
            contentAlignment = Alignment.TopStart
        ) {
            // The Auth screen is not kept in landscape. Rotating while any route containing
            // Auth.route is on top pops it once. Auth is never pushed in landscape.
            LaunchedEffect(isLandscape) {
                if (isLandscape) {
                    navBackStackEntryState.value?.destination?.route?.let {
                        if (it.contains(Auth.route)) {
                            navController.popBackStack()
                        }
                    }
                }
            }

            LaunchedEffect(state.isShowLogging) {
                if (state.isShowLogging) {
                    // The login request is consumed even when navigation is skipped, in landscape
                    // or where sign-in is not allowed. So the request is dropped, not deferred.
                    if (navBackStackEntryState.value.isSignInAllowed() && !isLandscape) {
                        navController.navigate(Auth.route)
                    }
                    model.hideLogin()
                }
            }

            LaunchedEffect(state.isShowOnBoarding) {
                if (state.isShowOnBoarding) {
                    navController.navigate(Onboarding.route)
                    // Clearing the flag after navigating stops this effect from pushing Onboarding
                    // again when the key next changes back to true.
                    model.hideOnBoarding()
                }
            }

            // Anything reading these locals must be composed inside this block, or the defaults
            // above throw.
            CompositionLocalProvider(
                LocalUserContext provides state.currentUser,
                LocalRemoteConfig provides state.remoteConfigValue,
                LocalMediaTracker provides model.mediaTrackerService,
                LocalModalSheetState provides sheetState,
                LocalNavController provides navController
            ) {
                OHOScaffold(model, bottomSheetNavigator) {
                    OHOBottomBar { currentTabScreen, selectedTabScreen ->
                        model.onTabSelected(currentTabScreen, selectedTabScreen)
                        // Tapping the already selected tab pops a secondary screen if one is on
                        // top, then notifies the model. Otherwise it switches tabs.
                        if (currentTabScreen == selectedTabScreen) {
                            navController.singleTap {
                                model.onSingleTap()
                            }
                        } else {
                            navController.navigateToTab(currentTabScreen, selectedTabScreen.route)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun rememberBottomSheetNavigator(sheetState: ModalBottomSheetState): BottomSheetNavigator {
    // Keyed on sheetState, so the navigator, and the navController built on it, stay the same
    // unless the sheet state instance is replaced.
    return remember(sheetState) { BottomSheetNavigator(sheetState) }
}

fun NavController.navigateToTab(
    currentTabScreen: TabScreen,
    route: String,
    isDeepLink: Boolean = false
) {
    // A route that maps to no tab screen is ignored entirely.
    getTabScreenFromRoute(route)?.let { tabScreen ->
        Timber.d("OhoStack navigateTo Tab from Deeplinks = $isDeepLink")
        when (tabScreen) {
            Live -> {
                Timber.d("OhoStack navigateTo Tab : ${Live.route} popupTo(${graph.findStartDestination().route}) restore = false")
                navigate(route) {
                    // Pop up to the start destination of the graph to
                    // avoid building up a large stack of destinations
                    // on the back stack as users select items
                    popUpTo(graph.startDestinationId) {
                        saveState = true
                    }
                    // Avoid multiple copies of the same destination when
                    // reselecting the same item
                    launchSingleTop = true
                    // Live never restores saved state, so it always opens fresh. Leaving other
                    // tabs still saves their state.
                    restoreState = false
                }
            }

            Ranking -> {
                // Coming from another tab restores Ranking's saved stack. Reselecting Ranking
                // instead navigates to the base Ranking.route, which ignores any arguments in
                // route, with saveState and restoreState false, resetting the tab.
                if (Ranking != currentTabScreen) {
                    Timber.d("OhoStack navigateTo Tab : ${Ranking.route} popupTo(${graph.findStartDestination().route}) restore = true")
                    navigate(route) {
                        // Pop up to the start destination of the graph to
                        // avoid building up a large stack of destinations
                        // on the back stack as users select items
                        popUpTo(graph.startDestinationId) {
                            saveState = true
                        }
                        // Avoid multiple copies of the same destination when
                        // reselecting the same item
                        launchSingleTop = true
                        // Restore state when reselecting a previously selected item
                        restoreState = true
                    }
                } else {
                    Timber.d("OhoStack navigateTo Tab : ${Ranking.route} popupTo(${graph.findStartDestination().route}) restore = false")
                    navigate(Ranking.route) {
                        // Pop up to the start destination of the graph to
                        // avoid building up a large stack of destinations
                        // on the back stack as users select items
                        popUpTo(graph.startDestinationId) {
                            saveState = false
                        }
                        // Avoid multiple copies of the same destination when
                        // reselecting the same item
                        launchSingleTop = true
                        restoreState = false
                    }
                }
            }

            Activities -> {
                // Same rule as Ranking: restore when switching in, reset to the base
                // Activities.route when reselected.
                if (Activities != currentTabScreen) {
                    Timber.d("OhoStack navigateTo Tab : ${Activities.route} popupTo(${graph.findStartDestination().route}) restore = true")
                    navigate(route) {
                        // Pop up to the start destination of the graph to
                        // avoid building up a large stack of destinations
                        // on the back stack as users select items
                        popUpTo(graph.startDestinationId) {
                            saveState = true
                        }
                        // Avoid multiple copies of the same destination when
                        // reselecting the same item
                        launchSingleTop = true
                        // Restore state when reselecting a previously selected item
                        restoreState = true
                    }
                } else {
                    Timber.d("OhoStack navigateTo Tab : ${Activities.route} popupTo(${graph.findStartDestination().route}) restore = false")
                    navigate(Activities.route) {
                        // Pop up to the start destination of the graph to
                        // avoid building up a large stack of destinations
                        // on the back stack as users select items
                        popUpTo(graph.startDestinationId) {
                            saveState = false
                        }
                        // Avoid multiple copies of the same destination when
                        // reselecting the same item
                        launchSingleTop = true
                        restoreState = false
                    }
                }
            }

            else -> {
                // For the remaining tabs, reselecting the current tab does nothing here.
                if (currentTabScreen != tabScreen) {
                    if (tabScreen.route == Home.route && isDeepLink) {
                        Timber.d("OhoStack navigateTo Tab : ${tabScreen.route} popupTo(${graph.findStartDestination().route}) restore = true")
                        // A Home deep link pops everything above Loading but keeps Loading.
                        // Loading is left as the current destination and nothing is navigated.
                        popBackStack(Loading.route, false)
                    } else {
                        Timber.d("OhoStack navigateTo Tab : ${tabScreen.route} popupTo(${graph.findStartDestination().route}) restore = true")
                        navigate(tabScreen.route) {
                            // Pop up to the start destination of the graph to
                            // avoid building up a large stack of destinations
                            // on the back stack as users select items
                            popUpTo(graph.startDestinationId) {
                                saveState = true
                            }
                            // Avoid multiple copies of the same destination when
                            // reselecting the same item
                            launchSingleTop = true
                            // Restore state when reselecting a previously selected item
                            restoreState = true
                        }
                    }
                }
            }
        }
    }
}

fun NavController.singleTap(onSingleTap: () -> Unit = {}) {
    // Only a screen that Screen.isSecondaryScreen accepts is popped. onSingleTap runs in every
    // case, including when nothing was popped.
    Screen.fromRoute(currentDestination?.route?.getBaseRoute())
        .takeIf { Screen.isSecondaryScreen(it) }
        ?.let {
            popBackStack()
        }
    onSingleTap()
}

private fun NavController.navigateToSecondaryFromDeepLink(route: String) {
    // This removes Home and everything above it without saving state. If Home is not on the stack,
    // nothing is popped.
    popBackStack(Home.route, true, false)
    when {
        // After the pop the current destination is normally below Home, so Home is pushed back,
        // restoring any saved state. The deep link target then sits directly on Home.
        currentDestination?.route != Home.route -> {
            Timber.d("OhoStack navigateTo secondary : ${currentDestination?.route} to ${Home.route} via Deeplinks")
            navigate(Home.route) {
                // Pop up to the start destination of the graph to
                // avoid building up a large stack of destinations
                // on the back stack as users select items
                popUpTo(graph.startDestinationId) {
                    saveState = true
                }
                // Avoid multiple copies of the same destination when
                // reselecting the same item
                launchSingleTop = true
                // Restore state when reselecting a previously selected item
                restoreState = true
            }
        }
    }

    Timber.d("OhoStack navigateTo secondary : ${currentDestination?.route ?: null} to $route via Deeplinks")
    // popUpTo here is non-inclusive, so the result is start … Home → route, and back from the
    // target returns to Home.
    navigate(route) {
        // Pop up to the current destination, or the graph's start destination if there is none
        popUpTo(currentDestination?.id ?: graph.startDestinationId)
        // Avoid multiple copies of the same destination when
        // reselecting the same item
        launchSingleTop = true
        // Restore state when reselecting a previously selected item
        restoreState = true
    }
}
