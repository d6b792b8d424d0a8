/*
 * Remembers the last success payload so that each update builds on it, even while the exposed
 * state is something else. updateSuccessState runs the updater on that payload, or on
 * createEmptyState when there is none yet.
 */
package com.tortelio.app.ui.utils

abstract class UiRememberSuccessStateViewModel<State, Action, SideEffect> :
    UiStateViewModel<State, Action, SideEffect>() {
    private var lastSuccessState: State? = null

    abstract fun createEmptyState(): State

    fun updateSuccessState(
        forceUpdateToSuccess: Boolean = true,
        updater: (State) -> State,
    ) {
        val value = updater(
            lastSuccessState ?: createEmptyState(),
        ).also {
            lastSuccessState = it
        }

        if (forceUpdateToSuccess) {
            updateState(UiState.Success(value))
        } else {
            updateState(
                state.value.map { value },
            )
        }
    }

    fun lastSuccessState(): State? {
        return lastSuccessState
    }
}
