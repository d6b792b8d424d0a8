/*
 * Reacts to a successful program list by collecting the active lives, sorted with the latest start
 * first, and branching on their count. No lives puts the view model into an error state, and a
 * single live is selected directly for the Live screen. Several lives become a selection state
 * whose entries carry program titles looked up in the program list. Program results that are not
 * successful are dropped.
 */
package com.tortelio.app.ui.feature.live

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.dataSources.common.isSuccess
import com.tortelio.app.data.model.program.Program
import com.tortelio.app.data.repositories.OhoException
import com.tortelio.app.ui.navigation.Screen
import com.tortelio.app.ui.utils.UiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * When the program list arrives, loads the active lives and either reports an
 * empty list, selects the only live, or shows a live selection.
 */
internal class LiveListResultCollector(
    private val viewModel: LiveViewModel
) : FlowCollector<Result<List<Program>>> {
    override suspend fun emit(result: Result<List<Program>>) {
        if (result !is Result.Success) return
        val programs = result.data
        // Collection runs inside emit, so the program flow waits until the active-live flow
        // completes, and each live result repeats the branching.
        viewModel.getActiveLiveUseCase.invoke().collect { liveResult ->
            if (liveResult.isSuccess()) {
                val sorted = (liveResult as Result.Success).data
                    .sortedByDescending { it.startedAt }
                when {
                    sorted.isEmpty() -> viewModel.updateState(
                        UiState.Error(OhoException.Live.EmptyLiveList)
                    )
                    sorted.size == 1 -> {
                        val live = sorted.first()
                        viewModel.selectLive(live, live.program, Screen.Live)
                    }
                    else -> viewModel.updateSuccessState {
                        // A missing live title, or a live whose program id is not in programs,
                        // falls back to an empty string.
                        LiveViewModelState.LiveSelection(
                            lives = sorted.map { live ->
                                LiveSelectionViewData(
                                    liveId = live.id,
                                    programId = live.program,
                                    liveTitle = live.title ?: "",
                                    programTitle = programs.find { it.id == live.program }?.name ?: "",
                                    thumbnail = live.thumbnail,
                                    live = live,
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
