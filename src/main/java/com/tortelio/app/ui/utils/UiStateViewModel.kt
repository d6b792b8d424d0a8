package com.tortelio.app.ui.utils

/**
 * A StateViewModel whose state is a UiState. It starts Loading, so a screen shows its loader until
 * the first data or error arrives.
 */
abstract class UiStateViewModel<State, Action, SideEffect> :
    StateViewModel<UiState<State>, Action, SideEffect>(UiState.Loading) {

    /**
     * Marks the data on screen as refreshing; any state other than Success is left as it is.
     */
    fun setRefreshState() {
        updateState { state ->
            if (state is UiState.Success) state.copy(isRefreshing = true) else state
        }
    }
}
