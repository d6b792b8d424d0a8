/*
 * Reads live-session documents from Firestore, either once as a filtered list or as flows of
 * results from the inherited itemsFlow and itemFlow. Every flow here passes the Error policy.
 * parseDocument decodes with kotlinx.serialization and leaves the supplied Jackson mapper unused.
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
import com.tortelio.app.data.serializer.serializers
import com.tortelio.app.data.serializer.toJsonElement
import com.tortelio.app.di.IoCoroutineScope
import com.tortelio.app.models.Live
import com.tortelio.app.models.LiveType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json

@Singleton
class LivesDataSource @Inject constructor(
    @IoCoroutineScope ioCoroutineScope: CoroutineScope,
    firestore: FirebaseFirestore
) : FirestoreDocumentDataSource<Live>(ioCoroutineScope, firestore, DataSourceCollection.Lives) {

    /**
     * Runs a one-shot query for lives of one program, type and active state, newest startedAt
     * first. programId goes into the equality filter even when null.
     */
    suspend fun lives(
        programId: String?,
        type: LiveType,
        isActive: Boolean
    ): List<Live> {
        return items(
            listOf(
                DataSourceCondition.FieldEquals("program", programId),
                DataSourceCondition.FieldEquals("type", type.type),
                DataSourceCondition.FieldEquals("isActive", isActive),
                DataSourceCondition.Sorted("startedAt", DataSourceCondition.Direction.Descending)
            )
        )
    }

    fun livesFlow(programId: String? = null): Flow<Result<List<Live>>> {
        // Restricts to main-type lives of a program. The Or admits documents whose isActive equals
        // false or true, so ended and running lives both appear, newest first.
        return itemsFlow(
            conditions = listOf(
                DataSourceCondition.FieldEquals("program", programId),
                DataSourceCondition.FieldEquals("type", LiveType.MAIN.type),
                DataSourceCondition.Or(
                    listOf(
                        DataSourceCondition.FieldEquals("isActive", false),
                        DataSourceCondition.FieldEquals("isActive", true)
                    )
                ),
                DataSourceCondition.Sorted("startedAt", DataSourceCondition.Direction.Descending)
            ),
            errorPolicy = DataSourceErrorPolicy.Error()
        )
    }

    /**
     * Matches active lives across all programs, with no program filter and no sort.
     */
    fun activeLivesFlow(): Flow<Result<List<Live>>> {
        return itemsFlow(
            conditions = listOf(
                DataSourceCondition.FieldEquals("isActive", true)
            ),
            errorPolicy = DataSourceErrorPolicy.Error()
        )
    }

    fun getLive(input: String): Flow<Result<Live>> {
        return itemFlow(input, DataSourceErrorPolicy.Error())
    }

    override fun parseDocument(document: DocumentSnapshot, mapper: ObjectMapper): Live {
        // A new Json is configured on each call. Unknown keys are ignored, and coerceInputValues
        // substitutes property defaults for nulls in non-nullable fields and for unknown enum
        // values. The app's serializers module supplies its custom serializers.
        return Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            serializersModule = serializers
        }.decodeFromJsonElement(Live.serializer(), document.data.toJsonElement())
    }
}
