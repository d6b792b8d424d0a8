/*
 * Defines the two live screen tabs, each of which supplies its localized title through a
 * composable string lookup.
 */
package com.tortelio.app.ui.feature.live

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.OhoTab

/**
 * Entry ordinals are saved as selectedTabIndex, so reordering the entries changes what saved
 * indexes mean.
 */
enum class LiveTabs : OhoTab {
    Chat {
        @Composable
        override fun getTitle(): String = stringResource(R.string.live_screen_tab_chat)
    },
    Highlights {
        @Composable
        override fun getTitle(): String = stringResource(R.string.live_screen_tab_highlights)
    }
}
