/*
 * Shows the live selection list inside an animated visibility block, and when a live is picked it
 * writes the choice into shared state and hides the block.
 */
package com.tortelio.app.ui.feature.live

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.tortelio.app.models.Live

internal class LiveSelectionVisibilityContent(
    private val liveState: LiveViewModelState,
    private val liveSelectionVisibility: MutableTransitionState<Boolean>,
    private val selectedLive: MutableState<Live?>,
    private val selectedProgramId: MutableState<String?>
) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        // The cast throws ClassCastException unless this runs only while the state is
        // LiveSelection.
        val liveViewNetworkState = liveState as LiveViewModelState.LiveSelection
        val lives = liveViewNetworkState.lives

        // The live and program id are stored before the target state turns false, so the choice is
        // already recorded when the exit animation starts.
        LiveSelectionView(
            lives = lives,
            onLiveSelected = { live, programId ->
                selectedLive.value = live
                selectedProgramId.value = programId
                liveSelectionVisibility.targetState = false
            }
        )
    }
}
