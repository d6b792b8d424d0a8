/*
 * Gives access to user documents by id, either as a live flow or as a one-shot suspend read. Each
 * document is decoded with kotlinx.serialization.
 */
package com.tortelio.app.data.dataSources.documentsDataSources

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.tortelio.app.data.dataSources.common.DataSourceCollection
import com.tortelio.app.data.dataSources.common.DataSourceErrorPolicy
import com.tortelio.app.data.dataSources.common.FirestoreDocumentDataSource
import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.serializer.serializers
import com.tortelio.app.data.serializer.toJsonElement
import com.tortelio.app.di.IoCoroutineScope
import com.tortelio.app.models.User
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json

@Singleton
class UsersDataSource @Inject constructor(
    @IoCoroutineScope ioCoroutineScope: CoroutineScope,
    firestore: FirebaseFirestore
) : FirestoreDocumentDataSource<User>(
    ioCoroutineScope = ioCoroutineScope,
    firestore = firestore,
    collection = DataSourceCollection.Users,
) {

    /**
     * Passes the Error policy, as programFlow does, rather than Stay.
     */
    fun userFlow(id: String): Flow<Result<User>> =
        itemFlow(id, DataSourceErrorPolicy.Error())

    /**
     * Single read through the base item, for callers that need the user once instead of following
     * changes.
     */
    suspend fun getUserById(id: String) = item(id)

    override fun parseDocument(document: DocumentSnapshot, mapper: ObjectMapper): User {
        // Builds a lenient Json on each call: extra fields are ignored, and nulls or unknown enum
        // values take the property default instead of failing.
        return Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            serializersModule = serializers
        }.decodeFromJsonElement(
            deserializer = User.serializer(),
            element = document.data.toJsonElement()
        )
    }

}
