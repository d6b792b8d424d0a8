/*
 * Loads the list of selectable programs into UI state and handles the screen's actions. On
 * creation, and again on each retry, one coroutine collects the programs, drops upcoming ones,
 * orders them and maps them to view data. An empty filtered list becomes an empty-list error
 * state. Selecting a program stores it as the current one, then emits a one-time effect.
 */
package com.tortelio.app.ui.feature.program

import androidx.lifecycle.viewModelScope
import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.model.program.Program
import com.tortelio.app.data.repositories.OhoException
import com.tortelio.app.domain.GetProgramsUseCase
import com.tortelio.app.domain.SetCurrentProgramUseCase
import com.tortelio.app.ui.utils.UiState
import com.tortelio.app.ui.utils.UiStateViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProgramSelectionViewModel @Inject constructor(
    private val getProgramsUseCase: GetProgramsUseCase,
    private val setCurrentProgramUseCase: SetCurrentProgramUseCase,
) : UiStateViewModel<ProgramSelectionViewModel.State, ProgramSelectionViewModel.Action, ProgramSelectionViewModel.Effect>() {

    sealed class Action {
        data class SelectProgram(val program: Program) : Action()
        data object OnRetry : Action()
        data object OnDismissErrorDialog : Action()
    }

    sealed class Effect {
        data class ProgramSelected(val program: Program) : Effect()
    }


    data class State(
        val programs: List<ProgramSelectionViewData>
    )

    data class ProgramSelectionViewData(
        val id: String,
        val program: Program,
        val title: String,
        val season: String,
        val description : String,
        val thumbnail: String? = null,
        val ended: Boolean = false
    )

    /**
     * Kept so a retry cancels the earlier collection before starting a new one, so at most one
     * collector updates state.
     */
    private var loadProgramJob: Job? = null

    init {
        loadPrograms()
    }

    private fun loadPrograms() {
        loadProgramJob?.cancel()
        loadProgramJob = viewModelScope.launch {
            updateState(UiState.Loading)
            // Holds the loading state for 500 ms before collection begins.
            delay(500)
            getProgramsUseCase().collect { result ->
                when (result) {
                    Result.Loading -> updateState(UiState.Loading)
                    is Result.Success -> {
                        // Upcoming programs are removed before the emptiness check, so a list
                        // holding only upcoming programs ends in the empty-list error.
                        val programs = result.data
                            .filter { program ->
                                program.status != Program.Status.Upcoming
                            }
                            .sortedWith(Program.ProgramComparator())
                        if (programs.isEmpty()) {
                            updateState(
                                UiState.Error(
                                    OhoException.Program.EmptyProgramList
                                )
                            )
                        } else {
                            // This sort by descending status is stable, so programs with equal
                            // status keep the comparator's order. For enum statuses,
                            // later-declared values come first. Programs with Old status are
                            // marked ended, and a null notification announcement becomes an empty
                            // description.
                            val state = State(
                                programs = programs
                                    .sortedByDescending { it.status }
                                    .map { program ->
                                        ProgramSelectionViewData(
                                            id = program.id,
                                            program = program,
                                            title = program.name,
                                            season = program.announcement,
                                            description = program.notificationAnnouncement ?: "",
                                            thumbnail = program.thumbnail,
                                            ended = program.status == Program.Status.Old,
                                        )
                                    }
                            )
                            updateState(UiState.Success(state))
                        }

                    }

                    is Result.Error -> updateState(UiState.Error())
                }
            }
        }

    }

    private fun selectProgram(program: Program) {
        viewModelScope.launch {
            // The effect follows this call, so it is only sent once the call has returned.
            setCurrentProgramUseCase(program)
            sideEffect(Effect.ProgramSelected(program))
        }


    }

    override fun onAction(action: Action) {
        when (action) {
            is Action.SelectProgram -> selectProgram(action.program)
            Action.OnRetry -> loadPrograms()
            // Idle only clears the error state. Programs are not reloaded until OnRetry arrives.
            Action.OnDismissErrorDialog -> updateState(UiState.Idle)
        }
    }

}
