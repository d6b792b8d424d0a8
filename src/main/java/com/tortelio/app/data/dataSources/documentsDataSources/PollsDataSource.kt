/*
 * Reads polls from Firestore as LivePoll values decoded with kotlinx.serialization. It offers the
 * single active live poll as a flow, one poll by id as a flow or as a one-time read, and the live
 * polls of a program that have not started, have not ended and have no results. Every read goes
 * through the base FirestoreDocumentDataSource, with conditions and an error policy chosen per
 * method.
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
import com.tortelio.app.data.model.polls.LivePoll
import com.tortelio.app.data.serializer.serializers
import com.tortelio.app.data.serializer.toJsonElement
import com.tortelio.app.di.IoCoroutineScope

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement

@Singleton
class PollsDataSource @Inject constructor(
    @IoCoroutineScope
    ioCoroutineScope: CoroutineScope,
    firestore: FirebaseFirestore
) : FirestoreDocumentDataSource<LivePoll>(
    ioCoroutineScope = ioCoroutineScope,
    firestore = firestore,
    collection = DataSourceCollection.Polls
) {

    /**
     * Converts the document's field map to a JSON element and decodes it. ignoreUnknownKeys lets
     * extra Firestore fields through, and coerceInputValues replaces a null for a non-nullable
     * property, or an unknown enum value, with the property's default. A new Json instance is
     * built for every parsed document.
     */
    override fun parseDocument(document: DocumentSnapshot, mapper: ObjectMapper): LivePoll {
        val json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            serializersModule = serializers
        }
        return json.decodeFromJsonElement<LivePoll>(document.data.toJsonElement())
    }

    /**
     * Expects at most one document, of live type with active set to true. The error policy is
     * given null as the value to emit.
     */
    fun activePollFlow(): Flow<Result<LivePoll?>> {
        return this.optionalItemFlow(
            conditions = listOf(
                DataSourceCondition.FieldEquals(
                    field = "type",
                    value = "live"
                ),
                DataSourceCondition.FieldEquals(
                    field = "active",
                    value = true
                )
            ),
            errorPolicy = DataSourceErrorPolicy.EmitValue(value = null)
        )
    }

    fun livePollFlow(id: String): Flow<Result<LivePoll>> {
        return this.itemFlow(
            id = id,
            errorPolicy = DataSourceErrorPolicy.Stay()
        )
    }

    /**
     * Reads one poll by document id once, returning a nullable LivePoll instead of a Result.
     */
    suspend fun livePoll(id: String): LivePoll? {
        return this.item(id)
    }

    /**
     * Matches live polls of the program whose results field is stored as null and whose hasStarted
     * and isEnded flags are both false.
     */
    fun onGoingPollFlow(programId: String): Flow<Result<List<LivePoll>>> {
        return this.itemsFlow(
            conditions = listOf(
                DataSourceCondition.FieldEquals(
                    field = "type",
                    value = "live"
                ),
                DataSourceCondition.FieldEquals(
                    field = "program",
                    value = programId
                ),
                DataSourceCondition.FieldEquals(
                    field = "results",
                    value = null
                ),
                DataSourceCondition.FieldEquals(
                    field = "hasStarted",
                    value = false
                ),
                DataSourceCondition.FieldEquals(
                    field = "isEnded",
                    value = false
                )
            ),
            errorPolicy = DataSourceErrorPolicy.EmitValue(value = null)
        )
    }

}
