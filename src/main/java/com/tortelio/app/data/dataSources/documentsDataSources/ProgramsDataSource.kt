/*
 * Exposes Firestore program documents as flows of Result values, built on the shared
 * FirestoreDocumentDataSource base for the Programs collection. The list flow re-sorts each
 * successful snapshot in memory, while the single-item flow passes the base result through
 * unchanged. Both rely on parseDocument, which decodes each document's data with
 * kotlinx.serialization.
 */
package com.tortelio.app.data.dataSources.documentsDataSources

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.tortelio.app.data.dataSources.common.DataSourceCollection
import com.tortelio.app.data.dataSources.common.DataSourceErrorPolicy
import com.tortelio.app.data.dataSources.common.FirestoreDocumentDataSource
import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.model.program.Program
import com.tortelio.app.data.serializer.serializers
import com.tortelio.app.data.serializer.toJsonElement
import com.tortelio.app.di.IoCoroutineScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

@Singleton
class ProgramsDataSource @Inject constructor(
    @IoCoroutineScope ioCoroutineScope: CoroutineScope,
    firestore: FirebaseFirestore
) : FirestoreDocumentDataSource<Program>(ioCoroutineScope, firestore, DataSourceCollection.Programs) {

    /**
     * Queries with no conditions and the Stay error policy. Error and Loading results pass through
     * as they are, and only Success lists are re-sorted.
     */
    fun programsFlow(): Flow<Result<List<Program>>> =
        itemsFlow(listOf(), DataSourceErrorPolicy.Stay()).map {
            when (it) {
                Result.Error -> it
                Result.Loading -> it
                // Order by status, then by creation date within the same status
                is Result.Success -> Result.Success(
                    data = it.data.sortedWith { p1, p2 ->
                        when {
                            // Programs that share a status are ordered by createdAt ascending.
                            // Otherwise the status enum's declaration order decides, so a status
                            // with ordinal 0 comes before one with ordinal 1 whatever their dates.
                            p1.status == p2.status ->
                                p1.createdAt.compareTo(p2.createdAt)

                            else -> p1.status.ordinal.compareTo(p2.status.ordinal)
                        }
                    }
                )
            }
        }

    /**
     * Uses the Error policy rather than the Stay policy that the list flow uses.
     */
    fun programFlow(input: String) =
        itemFlow(input, DataSourceErrorPolicy.Error())

    override fun parseDocument(document: DocumentSnapshot, mapper: ObjectMapper): Program {
        // ignoreUnknownKeys lets extra Firestore fields through without failing. coerceInputValues
        // replaces nulls on non-null properties, and unknown enum values, with the property's
        // default.
        return Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            serializersModule = serializers
        }.decodeFromJsonElement(
            deserializer = Program.serializer(),
            element = document.data.toJsonElement()
        )
    }

}
