/*
 * Two UI states: a list of selectable lives, or the view data of a single live.
 */
package com.tortelio.app.ui.feature.live

import androidx.compose.runtime.Immutable

sealed interface LiveViewModelState {

    @Immutable
    data class LiveSelection(val lives: List<LiveSelectionViewData>) : LiveViewModelState

    @Immutable
    data class Live(val liveViewData: LiveViewData) : LiveViewModelState
}
