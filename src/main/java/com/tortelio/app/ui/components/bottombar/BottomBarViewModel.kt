/*
 * Holds the bottom bar's UI state: whether a live is active and which tab is selected. At
 * construction it collects the active-live use case for the ViewModel's lifetime and maps results
 * to ON or OFF. Callers set the tab separately through setCurrentSelectedItem. Composables read
 * the state through getState, which collects the StateFlow.
 */
package com.tortelio.app.ui.components.bottombar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.domain.GetActiveLiveUseCase
import com.tortelio.app.ui.navigation.Screen
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BottomBarViewModel @Inject constructor(private val getActiveLiveUseCase: GetActiveLiveUseCase) :
    ViewModel() {

    /**
     * The lazy flow is read by state on the next line, so it is created during construction
     * anyway.
     */
    private val _state by lazy { MutableStateFlow(State()) }
    val state: StateFlow<State> = _state.asStateFlow()

    @Composable
    fun getState() = state.collectAsState().value


    data class State(
        val liveState: LiveState = LiveState.OFF,
        val currentSelectedItem: Screen = Screen.Home,
    )

    init {
        loadHasActiveLive()
    }

    private fun loadHasActiveLive() {
        viewModelScope.launch {
            // Each emission replaces only liveState and keeps the selected tab. For example, a
            // Success with an empty list gives OFF, a non-empty one gives ON, and any non-Success
            // result gives OFF.
            getActiveLiveUseCase().collect {
                if (it is Result.Success) {
                    _state.emit(
                        _state.value.copy(
                            liveState = if (it.data.isEmpty()) LiveState.OFF else LiveState.ON
                        )
                    )
                } else _state.emit(
                    _state.value.copy(
                        liveState = LiveState.OFF
                    )
                )
            }
        }
    }

    fun setCurrentSelectedItem(screen: Screen) {
        _state.value = _state.value.copy(currentSelectedItem = screen)
    }

    enum class LiveState { ON, OFF }
}
