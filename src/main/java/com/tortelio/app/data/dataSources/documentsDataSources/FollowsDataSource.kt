/*
 * Exposes the Follow documents whose user field equals a given user id as a flow of results from
 * the inherited itemsFlow, and converts each document's full data map to a Follow through Jackson.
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
import com.tortelio.app.data.model.category.Follow
import com.tortelio.app.di.IoCoroutineScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Singleton
class FollowsDataSource @Inject constructor(
    @IoCoroutineScope ioCoroutineScope: CoroutineScope,
    firestore: FirebaseFirestore
) : FirestoreDocumentDataSource<Follow>(ioCoroutineScope, firestore, DataSourceCollection.Follows) {

    /**
     * Passes the Stay error policy, unlike the Lives flows, which pass Error. How a failed read
     * surfaces in the flow is left to that policy in the base class.
     */
    fun followsFlow(userId: String): Flow<Result<List<Follow>>> {
        return itemsFlow(
            conditions = listOf(
                DataSourceCondition.FieldEquals("user", userId)
            ),
            errorPolicy = DataSourceErrorPolicy.Stay()
        )
    }

    override fun parseDocument(document: DocumentSnapshot, mapper: ObjectMapper): Follow {
        return mapper.convertValue(document.data, Follow::class.java)
    }

}
