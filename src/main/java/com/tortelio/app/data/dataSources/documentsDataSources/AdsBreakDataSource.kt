/*
 * Streams the ad break belonging to one live from the AdsBreak collection in Firestore, using the
 * shared FirestoreDocumentDataSource base. adsBreakFlow asks the base for an optional single item
 * that matches the live id and is marked active. parseDocument decodes each snapshot into an
 * AdsBreak through a JSON element.
 */
package com.tortelio.app.data.dataSources.documentsDataSources

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.tortelio.app.data.dataSources.common.DataSourceCollection
import com.tortelio.app.data.dataSources.common.DataSourceCondition
import com.tortelio.app.data.dataSources.common.DataSourceErrorPolicy
import com.tortelio.app.data.dataSources.common.FirestoreDocumentDataSource
import com.tortelio.app.data.dataSources.common.resultValue
import com.tortelio.app.data.serializer.serializers
import com.tortelio.app.data.serializer.toJsonElement
import com.tortelio.app.di.IoCoroutineScope
import com.tortelio.app.models.AdsBreak
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

@Singleton
class AdsBreakDataSource @Inject constructor(
    @IoCoroutineScope ioCoroutineScope: CoroutineScope,
    firestore: FirebaseFirestore,
) : FirestoreDocumentDataSource<AdsBreak>(
    ioCoroutineScope,
    firestore,
    DataSourceCollection.AdsBreak,
) {

    /**
     * Uses optionalItemFlow rather than a lookup by id, so a live with no active break is an
     * expected state.
     */
    fun adsBreakFlow(liveId: String) =
        optionalItemFlow(
            listOf(
                DataSourceCondition.FieldEquals("live", liveId),
                DataSourceCondition.FieldEquals("isActive", true),
            ), DataSourceErrorPolicy.Stay()
        )
            .resultValue()


    override fun parseDocument(document: DocumentSnapshot, mapper: ObjectMapper): AdsBreak {
        // Unknown keys are skipped, and nulls or unknown enum values fall back to property
        // defaults where AdsBreak declares them.
        val json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            serializersModule = serializers
        }
        return json.decodeFromJsonElement(AdsBreak.serializer(), document.data.toJsonElement())
    }
}
