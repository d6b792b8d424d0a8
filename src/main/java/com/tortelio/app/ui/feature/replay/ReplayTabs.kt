/*
 * Lists the two tabs of the replay screen. Each tab reads its title from a string resource, so
 * getTitle is composable and can only be called during composition.
 */
package com.tortelio.app.ui.feature.replay

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.OhoTab

@Suppress("unused")
enum class ReplayTabs : OhoTab {
    Chat {
        @Composable
        override fun getTitle(): String = stringResource(R.string.replay_screen_tab_chat)
    },
    Highlights {
        @Composable
        override fun getTitle(): String = stringResource(R.string.replay_screen_tab_highlights)
    };
}
