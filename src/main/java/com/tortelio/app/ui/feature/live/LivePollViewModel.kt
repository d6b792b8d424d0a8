/*
 * Drives a live poll screen. An ended poll shows final results; any other poll is collected from a
 * flow until results arrive. All screen data sits in one State flow that composables read through
 * getState. sortAndDisplayResults ranks the choices, publishes them and restarts the countdown.
 * The countdown's remaining time lives in PollCountdownUtils, shared state that startTimer reads
 * at launch and writes on each tick.
 */
package com.tortelio.app.ui.feature.live

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewModelScope
import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.dataSources.common.data
import com.tortelio.app.data.model.polls.LivePoll
import com.tortelio.app.data.model.polls.PollChoice
import com.tortelio.app.data.repositories.events.AmplitudeService
import com.tortelio.app.domain.GetPollFlowUseCase
import com.tortelio.app.domain.SendPollChoiceUseCase
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import timber.log.Timber

class LivePollViewModel
@Inject
constructor(
    private val getPollFlowUseCase: GetPollFlowUseCase,
    private val sendPollChoiceUseCase: SendPollChoiceUseCase,
    private val amplitudeService: AmplitudeService,
) : AbstractLivePollViewModel() {

    private val _state: MutableStateFlow<State> by lazy { MutableStateFlow(State()) }
    private val state: StateFlow<State> = _state.asStateFlow()

    override var currentPollId: String? = null
    override var selectedAnswer: PollChoice? = null

    private var job: Job? = null
    private var pollJob: Job? = null

    @Composable
    override fun getState(): State = state.collectAsState().value

    // A poll is treated as finished only when isEnded is true and results is non-null; every other
    // poll is observed live.
    override fun init(poll: LivePoll) {
        currentPollId = poll.id
        pollJob?.cancel()
        if (poll.isEnded && poll.results != null) {
            sortAndDisplayResults(poll)
        } else {
            observeActivePoll(poll)
        }
    }

    override fun startTimer() {
        job?.cancel()
        job =
            viewModelScope.launch {
                // Starts from the remaining time stored in PollCountdownUtils, so a restarted
                // timer resumes where the last one stopped unless sortAndDisplayResults has reset
                // it.
                var timeUntilFinished = PollCountdownUtils.timerCountDown.toLong()
                _state.value = _state.value.copy(progress = 0f, timeUntilFinished = timeUntilFinished)
                if (timeUntilFinished <= 0L) {
                    _state.value = _state.value.copy(progress = 1f, timeUntilFinished = timeUntilFinished)
                    return@launch
                }
                // Tick interval in millis
                val delaiMillis = 50L
                delay(delaiMillis)
                while (true) {
                    timeUntilFinished = timeUntilFinished.minus(delaiMillis)
                    PollCountdownUtils.timerCountDown = timeUntilFinished.toFloat()
                    // Progress is the elapsed fraction: with an initial 5000 ms, the first tick
                    // leaves 4950 and gives 1 - 4950/5000 = 0.01.
                    val progress =
                        1 - (timeUntilFinished.toFloat() / PollCountdownUtils.initCountDownTimer)
                    _state.value = _state.value.copy(progress = progress, timeUntilFinished = timeUntilFinished)
                    // The last tick can go below zero, for example from 30 to -20, so progress is
                    // pinned to 1 when the loop stops.
                    if (timeUntilFinished <= 0L) {
                        _state.value = _state.value.copy(progress = 1f, timeUntilFinished = timeUntilFinished)
                        return@launch
                    }
                    delay(delaiMillis)
                }
            }
    }

    // Results are null from the moment observeActivePoll clears them until an ended poll with
    // votes arrives.
    override val showResults: Boolean
        get() = _state.value.results != null

    override fun sendUserAnswer(
        poll: LivePoll,
        answer: PollChoice,
    ) {
        // The analytics event is recorded before the choice is sent, and the send result is not
        // read here.
        viewModelScope.launch {
            amplitudeService.pollAnswerSelected(poll.id, answer.id)
            sendPollChoiceUseCase.invoke(SendPollChoiceUseCase.Input(poll, answer))
        }
    }

    override fun observeActivePoll(poll: LivePoll) {
        // clear the results
        _state.value = _state.value.copy(results = null)
        pollJob?.cancel()
        pollJob = viewModelScope.launch {
            getPollFlowUseCase
                .invoke(GetPollFlowUseCase.Input(poll.id))
                .filter { it is Result.Success }.collect { result ->
                    Timber.d("Poll current : ${result.data?.id}")
                    // Each successful emission reaches sortAndDisplayResults, so every emission of
                    // an ended poll restarts the countdown from full.
                    result.data?.let {
                        sortAndDisplayResults(it)
                    }
                }
        }
    }

    fun sortAndDisplayResults(poll: LivePoll) {
        // Covers both entry paths: an open poll, or one with null or empty results, leaves state
        // unchanged and starts no timer.
        if (poll.results.isNullOrEmpty() || !poll.isEnded) return
        val results = poll.results

        PollCountdownUtils.initCountDownTimer = poll.countDownShowResults * 1000f
        PollCountdownUtils.timerCountDown = PollCountdownUtils.initCountDownTimer

        startTimer()

        val maxVotes = results.values.maxOrNull() ?: 0
        val choices = poll.choices
        val sortedResults =
            choices
                .map {
                    // Every choice tied on the top count is a winner. A choice missing from
                    // results shows 0 votes and is never a winner, since null never equals
                    // maxVotes. The sort is stable, so ties keep the order of poll.choices.
                    PollResult(
                        id = it.id,
                        answer = it.name,
                        votes = results[it.id] ?: 0,
                        isWinner = results[it.id] == maxVotes,
                    )
                }.sortedByDescending { it.votes }
        _state.value = _state.value.copy(results = sortedResults)
    }

    data class PollResult(
        val id: String,
        val answer: String,
        val votes: Int,
        val isWinner: Boolean,
    )

    // The timeUntilFinished default is read from PollCountdownUtils each time a State is built
    // with that default.
    data class State(
        val poll: LivePoll? = null,
        val results: List<PollResult>? = null,
        val progress: Float = 0f,
        val timeUntilFinished: Long = PollCountdownUtils.timerCountDown.toLong(),
    )
}
