/*
 * Base ViewModel that holds screen state in a StateFlow and one-shot events in a SharedFlow.
 * Actions run in viewModelScope coroutines through the overridable onAction. State changes are
 * either emitted on the main dispatcher or set directly. Composables read state through getState
 * and collect events through OnSideEffect.
 */
package com.tortelio.app.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Semaphore

abstract class StateViewModel<State, Action, SideEffect>(initialState: State) : ViewModel() {
    private val _state: MutableStateFlow<State> = MutableStateFlow(initialState)
    val state: StateFlow<State> = _state

    /**
     * With no replay or buffer, emit suspends until collectors take the event, and events sent
     * while nobody collects are dropped.
     */
    private val _sideEffect: MutableSharedFlow<SideEffect> = MutableSharedFlow()
    val sideEffect: SharedFlow<SideEffect> = _sideEffect

    private val semaphore = Semaphore(1)

    fun action(
        action: Action,
    ) = viewModelScope.launch {
        onAction(action)
    }

    protected open fun onAction(
        action: Action,
    ) {
        // empty intentionally
    }

    open fun updateState(
        newState: State,
    ) {
        viewModelScope.launch(
            context = Dispatchers.Main,
        ) {
            _state.emit(
                value = newState,
            )
        }
    }

    fun updateState(
        updater: (State) -> State,
    ) {
        viewModelScope.launch(
            context = Dispatchers.Main,
        ) {
            // The single permit keeps queued updaters from reading the same state.value and
            // overwriting each other's result.
            semaphore.acquire()
            _state.emit(
                value = updater(state.value),
            )
            semaphore.release()
        }
    }

    fun updateStateValue(
        value: State,
    ) {
        // Sets the value at once on the calling thread, unlike updateState, which applies it later
        // in a launched coroutine.
        _state.value = value
    }

    fun sideEffect(
        sideEffect: SideEffect,
    ) = viewModelScope.launch {
        _sideEffect.emit(
            value = sideEffect,
        )
    }

    @Composable
    open fun getState(): State {
        return state.collectAsState().value
    }

    @Composable
    fun OnSideEffect(block: suspend CoroutineScope.(SideEffect) -> Unit) {
        // Keyed on the flow, so collection starts once and is cancelled when the composable leaves
        // composition.
        LaunchedEffect(key1 = sideEffect) {
            sideEffect.collect {
                block(it)
            }
        }
    }
}
