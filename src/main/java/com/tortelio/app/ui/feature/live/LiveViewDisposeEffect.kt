/*
 * Serves as the cleanup result of a DisposableEffect for the live view. When the effect leaves
 * composition, it copies the scroll and playback positions into the saveable screen state.
 */
package com.tortelio.app.ui.feature.live

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.tortelio.app.ui.components.player.state.LocalPlayerState

class LiveViewDisposeEffect(
    private val highlightsState: LazyListState,
    private val liveViewSaveableStateDelegate: MutableState<LiveScreeSaveableState>,
    private val currentPlayerStateDelegate: MutableState<LocalPlayerState>
) :
    DisposableEffectResult {

    // Remembers the highlights scroll position and the intro playback position for when the view comes back.
    override fun dispose() {
        // Each value falls back to zero when it does not apply. With selectedTabIndex 0 (Chat),
        // the highlights position is saved as 0 even if the list was scrolled. With isIntroPlaying
        // false, the intro position is saved as 0L. On the Highlights tab with item 7 first
        // visible, 7 is stored.
        liveViewSaveableStateDelegate.value =
            liveViewSaveableStateDelegate.value.copy(
                highLightsScrollPosition = if (liveViewSaveableStateDelegate.value.selectedTabIndex == LiveTabs.Highlights.ordinal) highlightsState.firstVisibleItemIndex else 0,
                introMediaPosition = if (liveViewSaveableStateDelegate.value.isIntroPlaying) currentPlayerStateDelegate.value.positionMillis else 0L
            )
    }
}
