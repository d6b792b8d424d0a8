/*
 * Reads poll votes from Firestore and exposes a user's choices as flows. parseDocument converts
 * each document's field map to a PollVote through Jackson. One flow watches the user's choice in a
 * single live poll. The other gathers the user's votes across notification polls into a map from
 * poll id to chosen option.
 */
package com.tortelio.app.data.dataSources.documentsDataSources

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.tortelio.app.data.dataSources.common.DataSourceCollection
import com.tortelio.app.data.dataSources.common.DataSourceCondition
import com.tortelio.app.data.dataSources.common.DataSourceErrorPolicy
import com.tortelio.app.data.dataSources.common.FirestoreDocumentDataSource
import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.dataSources.common.mapResult
import com.tortelio.app.data.dataSources.common.mapResultNotNullValue
import com.tortelio.app.di.IoCoroutineScope
import com.tortelio.app.models.PollVote

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Singleton
class PollVotesDataSource @Inject constructor(
    @IoCoroutineScope
    ioCoroutineScope: CoroutineScope,
    firestore: FirebaseFirestore
) : FirestoreDocumentDataSource<PollVote>(
    ioCoroutineScope = ioCoroutineScope,
    firestore = firestore,
    collection = DataSourceCollection.PollVotes
) {

    override fun parseDocument(document: DocumentSnapshot, mapper: ObjectMapper): PollVote {
        // convertValue maps the document's field map onto PollVote properties, so Firestore field
        // names must match what PollVote's Jackson mapping expects.
        return mapper.convertValue(document.data, PollVote::class.java)
    }

    /**
     * Matches votes by user, poll and the live poll type, and maps the vote it finds to its
     * choice. The Result wrapper is kept, and when no vote matches, the choice is null.
     */
    fun userLivePollChoiceFlow(userId: String, pollId: String): Flow<Result<String?>> {
        return this.optionalItemFlow(
            conditions = listOf(
                DataSourceCondition.FieldEquals(
                    field = "user",
                    value = userId
                ),
                DataSourceCondition.FieldEquals(
                    field = "poll",
                    value = pollId
                ),
                DataSourceCondition.FieldEquals(
                    field = "pollType",
                    value = "live"
                )
            ),
            errorPolicy = DataSourceErrorPolicy.Stay()
        ).mapResult { it?.choice }
    }

    /**
     * Gathers every notification-poll vote of the user into a map from poll id to choice.
     * associate keeps the last value for a repeated key: if two votes on poll p carry choices a
     * and then b in list order, p maps to b.
     */
    fun userNotificationPollsChoiceFlow(userId: String): Flow<Map<String, String>> {
        return this.itemsFlow(
            conditions = listOf(
                DataSourceCondition.FieldEquals(
                    field = "user",
                    value = userId
                ),
                DataSourceCondition.FieldEquals(
                    field = "pollType",
                    value = "notification"
                )
            ),
            errorPolicy = DataSourceErrorPolicy.Stay()
        ).mapResultNotNullValue { pollsVotes ->
            // Poll id -> chosen option
            pollsVotes.associate { pollVote -> pollVote.poll to pollVote.choice }
        }
    }

}
