/*
 * Reads rail documents for one program from Firestore and decodes each with kotlinx.serialization
 * through the base parseDocument hook.
 */
package com.tortelio.app.data.dataSources.documentsDataSources

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.tortelio.app.data.dataSources.common.DataSourceCollection
import com.tortelio.app.data.dataSources.common.DataSourceCondition
import com.tortelio.app.data.dataSources.common.FirestoreDocumentDataSource
import com.tortelio.app.data.serializer.serializers
import com.tortelio.app.data.serializer.toJsonElement
import com.tortelio.app.di.IoCoroutineScope
import com.tortelio.app.models.Rail
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import timber.log.Timber

@Singleton
class RailsDataSource @Inject constructor(
    @IoCoroutineScope ioCoroutineScope: CoroutineScope,
    firestore: FirebaseFirestore
) : FirestoreDocumentDataSource<Rail>(ioCoroutineScope, firestore, DataSourceCollection.Rails) {

    /**
     * One-shot suspend query whose only condition is that the document's program field equals
     * programId.
     */
    suspend fun getRails(programId: String) = items(
        listOf(DataSourceCondition.FieldEquals("program", programId)),
    )

    override fun parseDocument(document: DocumentSnapshot, mapper: ObjectMapper): Rail {
        // Uses the same lenient Json setup as the other data sources, so unknown keys are skipped
        // and nulls or unknown enum values fall back to property defaults. A new instance is built
        // for each document.
        val json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            serializersModule = serializers
        }

        // Logs the raw map at debug level before decoding, so a document that then fails to decode
        // still shows up in the log.
        Timber.d("document: %s", document.data)

        return json.decodeFromJsonElement(
            deserializer = Rail.serializer(),
            element = document.data.toJsonElement()
        )
    }
}
