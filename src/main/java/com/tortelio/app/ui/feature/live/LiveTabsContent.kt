/*
 * Draws the live screen tab row and passes it the replay count. Each tab switch is recorded in the
 * saveable screen state before it is forwarded to the caller's callback.
 */
package com.tortelio.app.ui.feature.live

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class LiveTabsContent(
    private val currentLive: LiveViewData,
    private val tabs: List<LiveTabs>,
    private val selectedTab: LiveTabs,
    private val state: MutableState<LiveScreeSaveableState>,
    private val onTabSwitched: (LiveTabs) -> Unit
) {

    @Composable
    fun AnimatedVisibilityScope.invoke() {
        val modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
        // This is recomputed on each recomposition from currentLive, so the count follows the
        // replay list.
        val size = currentLive.replays.size

        // A switch first stores the tab's ordinal (Chat 0, Highlights 1) as selectedTabIndex and
        // then calls onTabSwitched.
        LiveTabs(
            modifier = modifier,
            tabs = tabs,
            selectedTab = selectedTab,
            replaysSize = size,
            onTabSwitched = {
                state.value = state.value.copy(selectedTabIndex = it.ordinal)
                onTabSwitched.invoke(it)
            }
        )
    }
}
