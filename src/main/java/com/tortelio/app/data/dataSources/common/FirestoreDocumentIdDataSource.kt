package com.tortelio.app.data.dataSources.common

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.tortelio.app.di.DefaultCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * A [DataSource] that reads document IDs from a Firestore collection.
 *
 * @param coroutineScope The coroutine scope to use.
 * @param firestore The Firestore instance to use.
 * @see DataSource
 * @see FirestoreDataSource
 */
abstract class FirestoreDocumentIdDataSource(
    @DefaultCoroutineScope
    coroutineScope: CoroutineScope,
    firestore: FirebaseFirestore,
    dataSourceCollection: DataSourceCollection
) : FirestoreDataSource(
    ioCoroutineScope = coroutineScope,
    firestore = firestore,
    dataSourceCollection = dataSourceCollection
) {
    /**
     * Emits the IDs of documents matching conditions. Stay keeps the current state on a failed
     * read instead of emitting an error.
     */
    fun idsFlow(conditions: List<DataSourceCondition>): Flow<List<String>> =
        getItemsStateFlow(conditions, DataSourceErrorPolicy.Stay<List<String>>()) { snapshot ->
            val examples = mutableListOf<String>()
            // Documents whose parseId returns null are skipped, so the list may be shorter
            // than the snapshot; order follows the snapshot.
            snapshot.documents.forEach {
                parseId(it)?.let { id ->
                    examples.add(id)
                }
            }
            // toList sends a copy, so later changes to examples cannot reach collectors.
            sendResult(Result.Success(examples.toList()))
        }.resultNotNullValue()

    /**
     * Parses a document ID from a *Firestore* [DocumentSnapshot]. If the document is invalid,
     * return *null*. Implement in derived classes.
     *
     * @param document The document to parse.
     * @return The document ID or *null*.
     */
    abstract fun parseId(document: DocumentSnapshot): String?
}
