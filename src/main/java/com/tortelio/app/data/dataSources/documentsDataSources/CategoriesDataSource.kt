/*
 * Serves Category documents from the Categories collection in Firestore through the shared
 * FirestoreDocumentDataSource base. Single categories can be read once or watched by id, and lists
 * can be fetched once per program or streamed for the whole collection. parseDocument decodes each
 * snapshot into a Category through a JSON element with kotlinx.serialization.
 */
package com.tortelio.app.data.dataSources.documentsDataSources

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.tortelio.app.data.dataSources.common.DataSourceCollection
import com.tortelio.app.data.dataSources.common.DataSourceCondition
import com.tortelio.app.data.dataSources.common.DataSourceErrorPolicy
import com.tortelio.app.data.dataSources.common.FirestoreDocumentDataSource
import com.tortelio.app.data.model.category.Category
import com.tortelio.app.data.serializer.serializers
import com.tortelio.app.data.serializer.toJsonElement
import com.tortelio.app.di.IoCoroutineScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

@Singleton
class CategoriesDataSource @Inject constructor(
    @IoCoroutineScope ioCoroutineScope: CoroutineScope,
    firestore: FirebaseFirestore,
) : FirestoreDocumentDataSource<Category>(
    ioCoroutineScope,
    firestore,
    DataSourceCollection.Categories,
) {

    /**
     * Watches one category by its document id, with the Stay error policy used by the other flows
     * here.
     */
    fun categoryFlow(id: String) = itemFlow(id, DataSourceErrorPolicy.Stay())

    suspend fun getCategoryById(id: String) = item(id)

    /**
     * Restricted to one program and sorted by rank from lowest to highest.
     */
    suspend fun getCategories(programId: String) = items(
        listOf(
            DataSourceCondition.FieldEquals("program", programId),
            DataSourceCondition.Sorted(
                "rank",
                DataSourceCondition.Direction.Ascending,
            ),
        )
    )

    /**
     * Unlike getCategories, this stream has no program filter and orders rank from highest to
     * lowest.
     */
    fun categoriesFlow() = itemsFlow(
        listOf(
            DataSourceCondition.Sorted(
                "rank",
                DataSourceCondition.Direction.Descending,
            )
        ), DataSourceErrorPolicy.Stay()
    )

    /**
     * Skips unknown keys and coerces nulls or unknown enum values to Category's defaults where it
     * declares them.
     */
    override fun parseDocument(document: DocumentSnapshot, mapper: ObjectMapper): Category {
        val json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            serializersModule = serializers
        }
        return json.decodeFromJsonElement(Category.serializer(), document.data.toJsonElement())
    }
}
