package com.tortelio.app.ui.designSystem

import androidx.compose.runtime.Composable

/**
 * A tab of OhoTabs / OhoTabsV2. The title is read in composition, so an implementation can take
 * it from string resources.
 */
interface OhoTab {
    @Composable
    fun getTitle(): String
}
