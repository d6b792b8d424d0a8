/*
 * Declares the contract for a live-poll view model: the current poll and chosen answer, plus calls
 * to set up, observe, time and answer a poll.
 */
package com.tortelio.app.ui.feature.live

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel

import com.tortelio.app.data.model.polls.LivePoll
import com.tortelio.app.data.model.polls.PollChoice

abstract class AbstractLivePollViewModel : ViewModel() {
    /**
     * getState is composable, so it can only be called from inside a composable function.
     */
    @Composable
    abstract fun getState(): LivePollViewModel.State

    abstract var currentPollId: String?
    abstract var selectedAnswer: PollChoice?
    abstract val showResults: Boolean

    abstract fun init(poll: LivePoll)
    abstract fun observeActivePoll(poll: LivePoll)
    abstract fun startTimer()
    abstract fun sendUserAnswer(
        poll: LivePoll,
        answer: PollChoice,
    )
}
