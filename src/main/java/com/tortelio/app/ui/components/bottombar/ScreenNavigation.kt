/*
 * Pairs a tab screen with the resource id of its default icon.
 */
package com.tortelio.app.ui.components.bottombar

import com.tortelio.app.ui.navigation.Screen

data class ScreenNavigation(
    val screen: Screen.TabScreen,
    val defaultIconId: Int,
)
