/*
 * Reads Actor records from the Contestants collection in Firestore by configuring the shared
 * FirestoreDocumentDataSource base with that collection and a document parser. Lookups by id and
 * by program are one-shot suspend calls. contestantsFlow instead streams the whole collection
 * sorted by name. parseDocument turns a snapshot's data map into a JSON element and decodes it
 * into an Actor with kotlinx.serialization.
 */
package com.tortelio.app.data.dataSources.documentsDataSources

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.tortelio.app.data.dataSources.common.DataSourceCollection
import com.tortelio.app.data.dataSources.common.DataSourceCondition
import com.tortelio.app.data.dataSources.common.DataSourceErrorPolicy
import com.tortelio.app.data.dataSources.common.FirestoreDocumentDataSource
import com.tortelio.app.data.dataSources.common.resultNotNullValue
import com.tortelio.app.data.serializer.serializers
import com.tortelio.app.data.serializer.toJsonElement
import com.tortelio.app.di.IoCoroutineScope
import com.tortelio.app.models.Actor
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

@Singleton
class ActorsDataSource @Inject constructor(
    @IoCoroutineScope ioCoroutineScope: CoroutineScope,
    firestore: FirebaseFirestore,
) : FirestoreDocumentDataSource<Actor>(
    ioCoroutineScope,
    firestore,
    DataSourceCollection.Contestants,
) {
    suspend fun getContestantById(id: String) = item(id)

    /**
     * Both conditions go in one list: program must equal programId and isGuest must equal false.
     */
    suspend fun getContestantsByProgramId(programId: String) = items(
        listOf(
            DataSourceCondition.FieldEquals("program", programId),
            DataSourceCondition.FieldEquals("isGuest", false),
        )
    )

    /**
     * Ordered by name A to Z, with no program filter, unlike getContestantsByProgramId.
     */
    fun contestantsFlow() = itemsFlow(
        listOf(
            DataSourceCondition.Sorted(
                "name",
                DataSourceCondition.Direction.Ascending,
            )
        ), DataSourceErrorPolicy.Stay()
    ).resultNotNullValue()

    override fun parseDocument(
        document: DocumentSnapshot,
        mapper: ObjectMapper,
    ): Actor {
        // ignoreUnknownKeys lets documents carry fields Actor lacks, and coerceInputValues turns
        // nulls for non-nullable properties and unknown enum values into the property defaults
        // where those exist. A new Json instance is built on each call.
        return Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            serializersModule = serializers
        }.decodeFromJsonElement(
            Actor.serializer(),
            document.data.toJsonElement()
        )
    }
}
