package com.tortelio.app.data.repositories.polls

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.model.polls.LivePoll
import kotlinx.coroutines.flow.Flow

interface PollsRepository {
    fun getOngoingPollsFlow(programId: String): Flow<Result<List<LivePoll>>>
    /**
     * Null means no poll is active; userActiveLivePollChoice keys its vote lookup on this poll's
     * id.
     */
    val activeLivePollFlow: Flow<LivePoll?>
    fun livePollFlow(id: String): Flow<Result<LivePoll>>
    /**
     * One-shot read of the same poll that livePollFlow observes.
     */
    suspend fun livePoll(id: String): LivePoll?

    suspend fun sendSelectedChoice(pollId: String, choiceId: String): Boolean

    /** Poll ID → selected choice ID for the current user. Empty when not logged in. */
    val userNotificationPollsChoice: Flow<Map<String, String>>

    /** Resolved current-user vote for the current [activeLivePollFlow] poll, if any. */
    val userActiveLivePollChoice: Flow<Result<String?>>
}
