/*
 * Fetches a single live poll by id as a one-off suspend call, unlike the flow from
 * GetPollFlowUseCase, and the result may be null.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.model.polls.LivePoll
import com.tortelio.app.data.repositories.polls.PollsRepository
import javax.inject.Inject

class GetPollUseCase @Inject constructor(
    private val pollsRepository: PollsRepository
) : IUseCase.Suspended.InputOutput<GetPollUseCase.Input, LivePoll?> {

    /**
     * The id is unwrapped and passed unchanged to livePoll.
     */
    @JvmInline
    value class Input(val id: String)

    override suspend fun invoke(input: Input) = pollsRepository.livePoll(input.id)

}
