/*
 * Streams the user-program documents that belong to one user and maps each with Jackson rather
 * than kotlinx.serialization.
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
import com.tortelio.app.data.model.program.UserProgram
import com.tortelio.app.di.IoCoroutineScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Singleton
class UserProgramsDataSource @Inject constructor(
    @IoCoroutineScope ioCoroutineScope: CoroutineScope,
    firestore: FirebaseFirestore
) : FirestoreDocumentDataSource<UserProgram>(ioCoroutineScope, firestore, DataSourceCollection.UserPrograms) {

    /**
     * Filters on the userId field and passes the Stay error policy, the same policy programsFlow
     * passes.
     */
    fun userProgramsFlow(userId: String): Flow<Result<List<UserProgram>>> =
        itemsFlow(
            conditions = listOf(
                DataSourceCondition.FieldEquals("userId", userId),
            ),
            errorPolicy = DataSourceErrorPolicy.Stay(),
        )

    /**
     * Jackson's convertValue turns the document's field map into a UserProgram, so field names
     * must match what Jackson maps for that class. The lenient kotlinx Json rules used in the
     * other data sources do not apply here.
     */
    override fun parseDocument(document: DocumentSnapshot, mapper: ObjectMapper): UserProgram =
        mapper.convertValue(document.data, UserProgram::class.java)

}
