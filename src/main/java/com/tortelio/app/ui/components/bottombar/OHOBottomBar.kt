/*
 * Draws the app's black bottom navigation bar and works out which tab is selected from the
 * navigation back stack. The tab list is fixed and ordered by each screen's tab index. Prefix
 * matching on routes links back-stack entries to tabs, and the deepest match wins. The bar hides
 * itself in picture-in-picture or landscape and sizes itself from the system navigation mode. It
 * reports taps through a callback with the old and new tab and never navigates itself. The Live
 * tab is drawn as a pill whose look and enabled state follow the view model's live state.
 */
package com.tortelio.app.ui.components.bottombar

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.compose.runtime.collectAsState
import com.tortelio.app.R
import com.tortelio.app.ui.LocalNavController
import com.tortelio.app.ui.components.bottombar.BottomBarViewModel.LiveState
import com.tortelio.app.ui.components.player.pip.rememberPictureInPictureModeAsState
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.chivoFamily
import com.tortelio.app.ui.navigation.Screen
import java.util.Locale

/**
 * Sorting by tabIndex sets the on-screen order, so the order written here does not matter, and the
 * order of isTabScreen and getTabScreenFromRoute checks follows tabIndex too.
 */
val bottomBarEntries = listOf(
    ScreenNavigation(screen = Screen.Home, defaultIconId = R.drawable.ic_home),
    ScreenNavigation(screen = Screen.Search, defaultIconId = R.drawable.ic_search),
    ScreenNavigation(screen = Screen.Live, defaultIconId = R.drawable.ic_ellipse),
    ScreenNavigation(screen = Screen.Activities, defaultIconId = R.drawable.ic_activity),
    ScreenNavigation(screen = Screen.Ranking, defaultIconId = R.drawable.ic_trophee),
).sortedBy { it.screen.tabIndex }

/**
 * Yields the tab of the deepest back-stack entry whose route belongs to a tab, or Home if none
 * does; for example a stack of a Home route, then a Search route, then a route matching no tab
 * gives Search.
 */
@Composable
fun NavController.rememberSelectedTabScreen(): State<Screen.TabScreen> {
    val backStackEntry = currentBackStack.collectAsState()

    // Keyed on the back-stack list, so a new list builds a fresh derived state; reading the value
    // inside derivedStateOf also keeps it in step.
    return remember(backStackEntry.value) {
        derivedStateOf {
            // Entries with a null route are dropped before the search, so they can never select a
            // tab.
            val currentRoute =  backStackEntry.value.mapNotNull { entry ->
                entry.destination.route
            }.lastOrNull {
                isTabScreen(it)
            }

            currentRoute?.let {
                getTabScreenFromRoute(it)
            } ?: Screen.Home
        }
    }
}

/**
 * Matching is by prefix, so a route with arguments appended still counts as its tab.
 */
fun isTabScreen(route: String): Boolean {
    return bottomBarEntries.any { screenArgument ->
        route.startsWith(screenArgument.screen.route)
    }
}

/**
 * Returns the first entry in tabIndex order whose route is a prefix, so if one tab route begins
 * another, the earlier tab wins; null when nothing matches.
 */
fun getTabScreenFromRoute(route: String): Screen.TabScreen? {
    return bottomBarEntries.firstOrNull { screenArgument ->
        route.startsWith(screenArgument.screen.route)
    }?.screen
}


/**
 * Selection comes from the back stack, not from clicks. A tap only calls onTabSelected with the
 * tab shown as selected and the tapped tab, leaving navigation to the caller.
 */
@Composable
fun OHOBottomBar(
    model: BottomBarViewModel = hiltViewModel(),
    onTabSelected: (currentTabScreen: Screen.TabScreen, newTabScreen: Screen.TabScreen) -> Unit,
) {
    val state = model.getState()
    val context = LocalContext.current
    // Read before the early return below, along with orientation and navigation mode, so these
    // reads happen on every composition.
    val pipState by context.rememberPictureInPictureModeAsState()
    val currentOrientation = LocalConfiguration.current.orientation
    val isLandscape = currentOrientation == Configuration.ORIENTATION_LANDSCAPE
    val isEdgeToEdge = isEdgeToEdgeEnabled(context = LocalContext.current)
    val navController = LocalNavController.current

    // 2 = gesture navigation
    val height = if (isEdgeToEdge == 2) {
        80.dp
    } else {
        110.dp
    }

    // Returning here emits nothing at all, so callers get no bar and no spacing in
    // picture-in-picture or landscape.
    if (pipState.isActive || isLandscape) return

    Column(
        modifier = Modifier
            .background(color = Color.Black)
            .height(height),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Read as State and unwrapped inside the item loop, so a back-stack change updates the
        // selection on each item.
        val currentTabScreen = navController.rememberSelectedTabScreen()
        val currentTabNavigation = remember { mutableStateOf<Screen.TabScreen>(Screen.Home) }
        HorizontalDivider(
            thickness = 1.dp,
            color = Colors.Gray.greyScale400,
        )

        Spacer(modifier = Modifier.Companion.height(8.dp))

        NavigationBar(
            containerColor = Color.Black
        ) {
            // A transparent indicator means only the icon colour marks the selected item; the
            // disabled colour is what the Live item shows while live is off.
            val navigationBarItemColors = NavigationBarItemDefaults.colors().copy(
                selectedIconColor = Color.White,
                selectedIndicatorColor = Color.Transparent,
                unselectedIconColor = Colors.Gray.greyScale400,
                disabledIconColor = Colors.Gray.greyScale400.copy(alpha = 0.5f),
            )
            bottomBarEntries.forEach { navigation ->
                val selected = navigation.screen == currentTabScreen.value

                // Live gets its own item so its enabled flag and icon can follow the live state,
                // while every other tab is always enabled.
                if (navigation.screen == Screen.Live) {
                    // The when covers both LiveState values with no else, so a new state would
                    // need a branch here.
                    val liveEnable = when (state.liveState) {
                        LiveState.ON -> true
                        LiveState.OFF -> false
                    }

                    // While disabled, taps on Live are not delivered, so onTabSelected is never
                    // called with Live when live is OFF.
                    NavigationBarItem(
                        selected = selected,
                        onClick = {
                            onTabSelected.invoke(currentTabScreen.value, navigation.screen)
                        },
                        enabled = liveEnable,
                        icon = {
                            OHOLiveIconNavigation(
                                liveState = state.liveState,
                                isSelected = selected,
                            )
                        },
                        colors = navigationBarItemColors,
                    )

                } else {
                    NavigationBarItem(
                        selected = selected,
                        onClick = {
                            onTabSelected.invoke(currentTabScreen.value, navigation.screen)
                        },
                        enabled = true,
                        icon = {
                            Icon(
                                imageVector = ImageVector.vectorResource(navigation.defaultIconId),
                                contentDescription = navigation.screen.route,
                                tint = if (selected) Color.Companion.White else Colors.Gray.greyScale400,
                            )
                        },
                        colors = navigationBarItemColors,
                    )
                }
            }
        }
    }
}

/**
 * Draws the Live tab as a bordered pill holding a dot and a label; text and border share one
 * colour, and the dot has its own.
 */
@Composable
fun OHOLiveIconNavigation(
    liveState: LiveState,
    isSelected: Boolean,
) {
    // Declared without values and assigned once in each when branch, so the compiler checks that
    // every branch sets all three.
    val tint: Color
    val textColor: Color
    val borderColor: Color

    val (stringRes, tintRes) = when(liveState) {
        // When ON, the dot is always red, while text and border switch between white when selected
        // and grey when not.
        LiveState.ON -> {
            textColor = if(isSelected) { Color.Companion.White } else { Colors.Gray.greyScale400 }
            borderColor = textColor
            tint = Colors.Secondary.red
            // The second value in the pair is the same colour as tint and ends up as the dot's
            // tint.
            Pair(R.string.navigation_live_on, tint)
        }
        // When OFF, dot, text and border are all grey whatever isSelected says, so selection is
        // not shown.
        LiveState.OFF -> {
            tint = Colors.Gray.greyScale400
            textColor = tint
            borderColor = textColor
            Pair(R.string.navigation_live_off, tint)
        }
    }

    // The fixed 24dp height holds 12dp of content after the 6dp top and bottom padding.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .border(
                width = 2.dp,
                color = borderColor,
                shape = RoundedCornerShape(20.dp),
            )
            .height(24.dp)
            .padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),
        verticalAlignment = Alignment.Companion.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.Padding.pad4, Alignment.Companion.Start),
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_ellipse),
            contentDescription = "Live button",
            tint = tintRes,
        )

        Text(
            text = stringResource(id = stringRes).uppercase(Locale.getDefault()),
            style = TextStyle(
                color = textColor,
                fontSize = Dimens.Text.text10,
                fontWeight = FontWeight.Companion.Black,
                fontFamily = chivoFamily,
                letterSpacing = 1.sp,
                lineHeight = Dimens.Text.text12,
            ),
        )
    }
}

/**
 * Looks up a system integer resource by name in the "android" package at run time; getIdentifier
 * returns 0 when no such resource exists, hence the greater-than-zero check.
 */
fun isEdgeToEdgeEnabled(context: Context): Int {
    val resourceId = context.resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
    return if (resourceId > 0) {
        context.resources.getInteger(resourceId)
    } else {
        0 // 3-button navigation
    }
}

/**
 * Shows the ON, selected pill: red dot with white text and border.
 */
@Preview
@Composable
fun OHOLiveOnBottomBarPreview() {
    OHOLiveIconNavigation(
        liveState = LiveState.ON,
        isSelected = true,
    )
}

/**
 * Shows the OFF, unselected pill, with every part grey.
 */
@Preview
@Composable
fun OHOLiveOffBottomBarPreview() {
    OHOLiveIconNavigation(
        liveState = LiveState.OFF,
        isSelected = false,
    )
}
