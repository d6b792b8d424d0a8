/*
 * Queries the ranking campaign documents of one program by their lifecycle flags and decodes each
 * with kotlinx.serialization. Both queries are one-shot suspend calls to the base items with
 * stacked equality conditions. The second also adds an ordering and a limit so that it picks a
 * single campaign.
 */
package com.tortelio.app.data.dataSources.documentsDataSources

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.tortelio.app.data.dataSources.common.DataSourceCollection
import com.tortelio.app.data.dataSources.common.DataSourceCondition
import com.tortelio.app.data.dataSources.common.FirestoreDocumentDataSource
import com.tortelio.app.data.model.rankingCampaign.RankingCampaign
import com.tortelio.app.data.serializer.serializers
import com.tortelio.app.data.serializer.toJsonElement
import com.tortelio.app.di.IoCoroutineScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import timber.log.Timber

@Singleton
class RankingCampaignsDataSource @Inject constructor(
    @IoCoroutineScope ioCoroutineScope: CoroutineScope,
    firestore: FirebaseFirestore
) : FirestoreDocumentDataSource<RankingCampaign>(
    ioCoroutineScope,
    firestore,
    DataSourceCollection.RankingCampaigns
) {

    /**
     * Running campaigns need hasStarted true and isEnded false, which leaves out both campaigns
     * not yet started and those already finished. Several campaigns may match.
     */
    suspend fun currentRankingCampaigns(programId: String) = items(
        listOf(
            DataSourceCondition.FieldEquals("program", programId),
            DataSourceCondition.FieldEquals("hasStarted", true),
            DataSourceCondition.FieldEquals("isEnded", false),
        ),
    )

    /**
     * Among finished campaigns, sorts by endsAt newest first and limits the result to one. Of two
     * campaigns ending on different dates, the later one is returned, and if none has ended
     * nothing matches.
     */
    suspend fun lastEndedRankingCampaign(programId: String) = items(
        listOf(
            DataSourceCondition.FieldEquals("program", programId),
            DataSourceCondition.FieldEquals("hasStarted", true),
            DataSourceCondition.FieldEquals("isEnded", true),
            DataSourceCondition.Sorted("endsAt", DataSourceCondition.Direction.Descending),
            DataSourceCondition.Limit(1),
        ),
    )

    override fun parseDocument(document: DocumentSnapshot, mapper: ObjectMapper): RankingCampaign {
        val json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            serializersModule = serializers
        }

        // Logs the raw document map before decoding, as RailsDataSource does.
        Timber.d("document: %s", document.data)
        return json.decodeFromJsonElement(
            deserializer = RankingCampaign.serializer(),
            element = document.data.toJsonElement()
        )

    }
}
