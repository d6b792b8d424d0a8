/*
 * Carries one per-screen flag telling whether the bottom bar is visible.
 */
package com.tortelio.app.ui.designSystem

data class ScreenConfig(
    val bottomBarVisible: Boolean,
)
