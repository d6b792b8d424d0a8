/*
 * Runs a poll countdown bar by lowering a shared remaining time every 50 ms in a coroutine. Each
 * step publishes the elapsed fraction and the time left through a state flow, which composables
 * read. startTimer begins from whatever PollCountdownUtils.timerCountDown holds and writes each
 * step back to it. onTimerFinished resets the state to its defaults.
 */
package com.tortelio.app.ui.feature.live.pollProgress

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewModelScope
import com.tortelio.app.ui.feature.live.PollCountdownUtils
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class PollProgressViewModel @Inject constructor() : AbstractPollProgressViewModel() {

    data class State(
        val progress: Float = 0f,
        val timeUntilFinished: Long = PollCountdownUtils.timerCountDown.toLong()
    )

    private val _state: MutableStateFlow<State> by lazy {
        MutableStateFlow(State())
    }
    private val state: StateFlow<State> = _state.asStateFlow()
    @Composable
    override fun getState() = state.collectAsState().value

    private var job: Job? = null

    override fun startTimer() {
        // Cancelling the earlier job stops two loops from lowering the shared countdown at once.
        job?.cancel()

        job = viewModelScope.launch {
            val timerInterval = 50
            // Starts from the shared remaining time, so a restart continues from the last written
            // value.
            var timeLeft = PollCountdownUtils.timerCountDown.toLong()

            _state.value = _state.value.copy(progress = 0f, timeUntilFinished = timeLeft)

            // A countdown already at or below zero jumps straight to full progress without
            // waiting.
            if (timeLeft <= 0) {
                _state.value = _state.value.copy(progress = 1f, timeUntilFinished = timeLeft)
                return@launch
            }

            delay(timerInterval.toLong())

            while (timeLeft > 0) {
                timeLeft -= timerInterval
                // Written back so code outside this coroutine, and a later startTimer call, see
                // the current remaining time.
                PollCountdownUtils.timerCountDown = timeLeft.toFloat()
                // Fraction of the initial countdown that has elapsed
                val progress =
                    1f - (timeLeft.toFloat() / PollCountdownUtils.initCountDownTimer)
                // With initCountDownTimer 10000 and 7500 ms left, progress is 1 - 0.75 = 0.25.
                _state.value =
                    _state.value.copy(progress = progress, timeUntilFinished = timeLeft)

                // Time left can step below zero when it is not a multiple of 50, so progress is
                // pinned at exactly 1.
                if (timeLeft <= 0) {
                    _state.value = _state.value.copy(progress = 1f, timeUntilFinished = timeLeft)
                    return@launch
                }

                delay(timerInterval.toLong())
            }
        }
    }

    override fun onTimerFinished() {
        // The defaults read the shared countdown again for timeUntilFinished.
        _state.value = State()
    }
}
