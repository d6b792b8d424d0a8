/*
 * Sends a user's vote in a live poll to PollsRepository, passing only the ids of the poll and of
 * the chosen option.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.model.polls.LivePoll
import com.tortelio.app.data.model.polls.PollChoice
import com.tortelio.app.data.repositories.polls.PollsRepository
import javax.inject.Inject

class SendPollChoiceUseCase @Inject constructor(
    private val pollsRepository: PollsRepository
) : IUseCase.Suspended.Input<SendPollChoiceUseCase.Input> {
    override suspend fun invoke(input: Input) {
        pollsRepository.sendSelectedChoice(
            pollId = input.poll.id,
            choiceId = input.choice.id
        )
    }
    /**
     * The poll and the choice travel together, so the caller must pair a choice with the poll it
     * belongs to.
     */
    data class Input(
        val poll: LivePoll,
        val choice: PollChoice
    )
}
