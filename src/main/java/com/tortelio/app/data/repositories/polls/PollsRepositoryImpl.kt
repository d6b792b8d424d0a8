/*
 * Implements the polls repository by passing poll reads straight to the polls data source, sending
 * votes through a functions service call, and combining the active poll with the signed-in user to
 * stream that user's votes. The vote flows use flatMapLatest, so a change of user or active poll
 * cancels the previous vote subscription before a new one starts.
 */
package com.tortelio.app.data.repositories.polls

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.dataSources.common.resultValue
import com.tortelio.app.data.dataSources.documentsDataSources.PollVotesDataSource
import com.tortelio.app.data.dataSources.documentsDataSources.PollsDataSource
import com.tortelio.app.data.model.polls.LivePoll
import com.tortelio.app.data.repositories.functions.FunctionsService
import com.tortelio.app.data.repositories.functions.LookrFunction
import com.tortelio.app.data.repositories.user.UserRepository
import com.tortelio.app.extensions.boolean
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class PollsRepositoryImpl @Inject constructor(
    private val userRepository: UserRepository,
    private val pollsDataSource: PollsDataSource,
    private val pollVotesDataSource: PollVotesDataSource,
    private val functionsService: FunctionsService
) : PollsRepository {

    /**
     * Built once, when the singleton is constructed, by applying resultValue to the data source's
     * Result stream.
     */
    override val activeLivePollFlow: Flow<LivePoll?> =
        pollsDataSource.activePollFlow().resultValue()

    override fun livePollFlow(id: String): Flow<Result<LivePoll>> =
        pollsDataSource.livePollFlow(id)

    override suspend fun livePoll(id: String): LivePoll? =
        pollsDataSource.livePoll(id)

    override fun getOngoingPollsFlow(programId: String): Flow<Result<List<LivePoll>>> =
        pollsDataSource.onGoingPollFlow(programId)


    override suspend fun sendSelectedChoice(pollId: String, choiceId: String): Boolean {
        Timber.d("Polls send vote: pollId=$pollId, choiceId=$choiceId")
        val function = LookrFunction.SendPollChoice(pollId, choiceId)
        // The service response is turned into the returned Boolean by the boolean extension.
        return functionsService.call(function).boolean()
    }

    /**
     * distinctUntilChanged drops repeated poll ids, so updates to the same poll do not restart the
     * vote subscription. When there is no active poll or no signed-in user, the flow emits
     * Success(null). The getter builds a new flow each time it is read.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override val userActiveLivePollChoice: Flow<Result<String?>>
        get() = activeLivePollFlow
            .map { it?.id }
            .distinctUntilChanged()
            .flatMapLatest { pollId ->
                userRepository.getUserFlow().flatMapLatest { user ->
                    pollId?.let {
                        if (user != null) {
                            pollVotesDataSource.userLivePollChoiceFlow(
                                user.id,
                                pollId
                            )
                        } else {
                            flowOf(Result.Success(null))
                        }
                    } ?: flowOf(Result.Success(null))
                }
            }

    /**
     * The getter builds a new flow on each read. Signing out switches the flow to an empty map,
     * and a new user replaces the previous user's subscription.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override val userNotificationPollsChoice: Flow<Map<String, String>>
        get() = userRepository.getUserFlow().flatMapLatest { user ->
            if (user != null) {
                pollVotesDataSource.userNotificationPollsChoiceFlow(user.id)
            } else {
                flowOf(emptyMap())
            }
        }
}
