/*
 * Loads announcements through the injected use case and gives them to Compose as one immutable
 * State snapshot. Screens send Action values to onAction, which may first set a status such as
 * LOADING or REFRESHING and then run load in viewModelScope. load keeps only active announcements
 * and writes SUCCESS with that list, or on any exception writes ERROR and raises the error dialog
 * flag. Every change goes through copy on _state, so fields a step does not name keep their
 * earlier values.
 */
package com.tortelio.app.ui.feature.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewModelScope
import com.tortelio.app.domain.GetAnnouncementsUseCase
import com.tortelio.app.models.Announcement
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ActivitiesViewModel @Inject constructor(
    private val getAnnouncementsUseCase: GetAnnouncementsUseCase
) : AbstractActivitiesViewModel() {

    private val _state: MutableStateFlow<State> by lazy {
        MutableStateFlow(State())
    }
    private val state: StateFlow<State> = _state.asStateFlow()

    @Composable
    override fun getState(): State {
        // Collecting inside composition makes the caller recompose each time _state gets a new
        // value.
        val uiState by state.collectAsState()
        return uiState
    }

    data class State(
        val status: Status = Status.LOADING,
        val announcements: List<Announcement> = emptyList(),
        val showErrorDialog: Boolean = false,
    )

    enum class Status { LOADING, REFRESHING, SUCCESS, ERROR }

    sealed class Action {
        data object Load : Action()
        data object OnRefresh : Action()
        data object OnRetry : Action()
        data object OnDismissErrorDialog : Action()
    }

    override fun onAction(event: Action) {
        when (event) {
            Action.Load -> load()
            Action.OnRefresh -> refresh()
            Action.OnRetry -> reload()
            Action.OnDismissErrorDialog -> onDismissError()
        }
    }

    private fun load() {
        viewModelScope.launch {
            try {
                // Only announcements whose isActive equals true are kept.
                val announcements = getAnnouncementsUseCase().filter { it.isActive == true }
                _state.value =
                    _state.value.copy(status = Status.SUCCESS, announcements = announcements)
            } catch (e: Exception) {
                // The earlier announcements list is left in place, so a failed refresh still shows
                // the old results.
                _state.value = _state.value.copy(status = Status.ERROR, showErrorDialog = true)
            }
        }
    }

    private fun reload() {
        this._state.value = this._state.value.copy(status = Status.LOADING, showErrorDialog = false)
        this.load()
    }

    private fun refresh() {
        this._state.value = this._state.value.copy(status = Status.REFRESHING, showErrorDialog = false)
        this.load()
    }

    private fun onDismissError() {
        // Status becomes SUCCESS even if no load has succeeded, and the list is left unchanged.
        this._state.value = this._state.value.copy(status = Status.SUCCESS, showErrorDialog = false)
    }

}
