/*
 * Streams the ongoing polls for the given id from the polls repository as Result-wrapped lists,
 * without transforming or filtering the flow.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.model.polls.LivePoll
import com.tortelio.app.data.repositories.polls.PollsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetPollsUseCase @Inject constructor(
    private val pollsRepository: PollsRepository
) : IUseCase.Suspended.InputOutput<GetPollsUseCase.Input, Flow<Result<List<LivePoll>>>> {

    /**
     * Input.id goes unchanged to getOngoingPollsFlow, and the value class keeps it apart from
     * other String ids at call sites.
     */
    @JvmInline
    value class Input(val id: String)

    override suspend fun invoke(input: Input) = pollsRepository.getOngoingPollsFlow(input.id)

}
