/*
 * Chooses what the trailer player shows from the signed-in user and the current program's lives.
 * init starts two collectors. Each one stores its latest value in a field and calls loadData,
 * which runs the choice in a new coroutine and publishes a UiState. Nothing is published until
 * init runs, and a second init call starts duplicate collectors.
 */
package com.tortelio.app.ui.feature.trailer

import androidx.lifecycle.viewModelScope

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.dataSources.common.isSuccess
import com.tortelio.app.data.model.program.Program
import com.tortelio.app.domain.GetCurrentProgramUseCase
import com.tortelio.app.domain.LivesFlowUseCase
import com.tortelio.app.domain.UserFlowUseCase
import com.tortelio.app.models.Live
import com.tortelio.app.models.User
import com.tortelio.app.ui.utils.UiState
import com.tortelio.app.ui.utils.UiStateViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

class TrailerVideoPlayerViewModel @Inject constructor(
    private val getCurrentProgramUseCase: GetCurrentProgramUseCase,
    private val userFlowUseCase: UserFlowUseCase,
    private val livesFlowUseCase: LivesFlowUseCase
) : UiStateViewModel<State, Unit, Unit>() {
    private var currentUser: User? = null
    private var lives: List<Live> = emptyList()

    fun init() {
        observeUser()
        observeLives()
    }

    private fun observeUser() {
        viewModelScope.launch {
            userFlowUseCase().collect {
                currentUser = it
                loadData()
            }
        }
    }

    private fun observeLives() {
        viewModelScope.launch {
            // With no current program, the lives collector never starts, and lives stays empty.
            val program = getCurrentProgramUseCase() ?: return@launch
            livesFlowUseCase(program.id).collect {
                // Failed results are skipped, so the last good list is kept.
                if (it.isSuccess()) {
                    // Sorting by startedAt makes firstOrNull in loadData pick the earliest live.
                    lives = (it as Result.Success).data.sortedBy { live ->
                        live.startedAt
                    }
                    loadData()
                }
            }
        }
    }

    private fun loadData() {
        viewModelScope.launch {
            val isLogin = currentUser != null
            val program = getCurrentProgramUseCase() ?: return@launch
            // Signed-out users always get the program trailer, and lives are ignored.
            if (isLogin) {
                // An active live wins. For example, with lives [A inactive, B active], B streams.
                val activeLive = lives.firstOrNull { it.isActive }
                if (activeLive != null) {
                    updateState(UiState.Success(State.LiveStream(live = activeLive)))
                    return@launch
                }
                val firstLive = lives.firstOrNull()
                val introduction = firstLive?.introduction
                // With only A, which is inactive and has an active introduction, that introduction
                // shows. Otherwise the trailer is used.
                if (introduction != null && firstLive != null && !firstLive.isActive && introduction.isActive == true) {
                    updateState(UiState.Success(State.LiveIntroduction(media = introduction)))
                } else {
                    updateStateWithProgram(program)
                }
            } else {
                updateStateWithProgram(program)
            }
        }
    }

    private fun updateStateWithProgram(program: Program?) {
        val media = program?.trailer
        if (media != null && media.isActive == true) {
            updateState(UiState.Success(State.ProgramTrailer(media = media)))
            return
        }
        // When there is no active trailer, the result is an error state with an empty message.
        updateState(UiState.Error(Exception("")))
    }
}
