/*
 * Exposes the polls repository's flow of Result-wrapped live polls for one id, keeping the Result
 * wrapper instead of unwrapping it to bare values.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.model.polls.LivePoll
import com.tortelio.app.data.repositories.polls.PollsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetPollFlowUseCase @Inject constructor(
    private val pollsRepository: PollsRepository
) : IUseCase.Suspended.InputOutput<GetPollFlowUseCase.Input, Flow<Result<LivePoll?>>> {

    /**
     * Wrapping the id in a value class stops it from being mixed up with other String arguments at
     * call sites.
     */
    @JvmInline
    value class Input(val id: String)

    override suspend fun invoke(input: Input) = pollsRepository.livePollFlow(input.id)

}
