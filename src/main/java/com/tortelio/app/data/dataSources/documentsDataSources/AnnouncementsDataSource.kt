/*
 * Loads announcements for a program from the Announcements collection in Firestore through the
 * shared FirestoreDocumentDataSource base. getAnnouncements is a one-shot suspend query that
 * returns the newest items first. parseDocument logs the raw document and then decodes it into an
 * Announcement via a JSON element and kotlinx.serialization.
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
import com.tortelio.app.models.Announcement
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import timber.log.Timber

@Singleton
class AnnouncementsDataSource @Inject constructor(
    @IoCoroutineScope ioCoroutineScope: CoroutineScope,
    firestore: FirebaseFirestore,
) : FirestoreDocumentDataSource<Announcement>(
    ioCoroutineScope,
    firestore,
    DataSourceCollection.Announcements,
) {


    /**
     * programId is nullable and is passed as it is into the equality condition; results are sorted
     * by publishedAt descending, so the newest come first.
     */
    suspend fun getAnnouncements(programId: String?) =
        items(
            listOf(
                DataSourceCondition.FieldEquals("program", programId),
                DataSourceCondition.Sorted(
                    "publishedAt",
                    direction = DataSourceCondition.Direction.Descending
                ),
            )
        )

    override fun parseDocument(document: DocumentSnapshot, mapper: ObjectMapper): Announcement {
        val json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            serializersModule = serializers
        }
        // Logs the raw map at debug level before decoding, so a document that fails to decode can
        // be matched to its input.
        Timber.d("document: %s", document.data)
        val announcement =
            json.decodeFromJsonElement(Announcement.serializer(), document.data.toJsonElement())

        return announcement
    }
}
