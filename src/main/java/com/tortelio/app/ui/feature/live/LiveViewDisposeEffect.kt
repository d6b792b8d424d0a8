package com.tortelio.app.ui.feature.live

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class LiveViewDisposeEffect(
    private val highlightsState: LazyListState,
    private val liveViewSaveableStateDelegate: MutableState<LiveScreeSaveableState>,
    private val currentPlayerStateDelegate: MutableState<LivePlayerState>
) :
    DisposableEffectResult {

    // Remembers the highlights scroll position and the intro playback position for when the view comes back.
    override fun dispose() {
        // The first visible item index is kept only if Highlights was selected, and the position
        // only while the intro plays; otherwise both reset to zero.
        liveViewSaveableStateDelegate.value =
            liveViewSaveableStateDelegate.value.copy(
                highlightScrollOffset = if (liveViewSaveableStateDelegate.value.selectedTabIndex == LiveTabs.Highlights.ordinal) highlightsState.firstVisibleItemIndex else 0,
                currentVideoPosition = if (liveViewSaveableStateDelegate.value.isIntroPlaying) currentPlayerStateDelegate.value.positionMillis else 0L
            )
    }
}
