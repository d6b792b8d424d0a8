package com.tortelio.app.data.dataSources.common

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.tortelio.app.di.IoCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Base for sources that read one Firestore collection whose name is resolved asynchronously. Each
 * read is exposed as a Result state flow.
 */
abstract class FirestoreDataSource(
    @IoCoroutineScope private val ioCoroutineScope: CoroutineScope,
    internal val firestore: FirebaseFirestore,
    internal val dataSourceCollection: DataSourceCollection
) {

    /**
     * Function gets name of Firestore collection
     * and returns reference to it.
     * Logs error if collection name isn't found.
     */
    protected fun collection(): Flow<CollectionReference?> = dataSourceCollection.collectionName(ioCoroutineScope).map {
        // A null reference is not fatal here; callers turn it into a result through their error
        // policy.
        if (it != null)
            firestore.collection(it)
        else {
            Timber.e("${dataSourceCollection.name}: Cannot get collection name")
            null
        }
    }

    /**
     * Maps reference to flow.
     * Emits error result when reference to collection is not defined
     * according to [errorPolicy], or [Result.Error] if the policy gives none.
     */
    private fun <R> flatMapCollection(
        errorPolicy: DataSourceErrorPolicy<R>,
        transform: (CollectionReference) -> Flow<Result<R>>
    ) = collection().transformLatest { collectionReference ->
        when (collectionReference) {
            // A new collection name cancels the previous inner flow and its listener. With a Stay
            // policy getPolicyResult gives null, so a missing collection falls back to
            // Result.Error.
            null -> emitAll(flowOf(getPolicyResult(errorPolicy) ?: Result.Error))
            else -> emitAll(transform(collectionReference))
        }
    }

    /**
     * Builds query from [conditions].
     * Then executes query and sends [Result.Success] with result count to result channel.
     * Loading is mapped to 0, errors are skipped.
     */
    protected fun getCountFlow(conditions: List<DataSourceCondition>): Flow<Int> = getItemsStateFlow(
        conditions,
        DataSourceErrorPolicy.Stay<Int>()
    ) { querySnapshot ->
        val collectionSize = querySnapshot.documents.size
        // The count is the size of the whole listened result set, resent on every snapshot change.
        Timber.d("${dataSourceCollection.name}: count query result => $collectionSize")
        sendResult(Result.Success(collectionSize))
    }.mapNotNull {
        when (it) {
            // Errors are dropped, so the last count stays. Stay already sends nothing on listener
            // errors, but a missing collection still arrives here as Result.Error.
            Result.Error -> null
            // Loading reads as 0, so the first value seen is 0 before any snapshot arrives.
            Result.Loading -> 0
            is Result.Success -> it.data
        }
    }

    //--------------------------------------DOCUMENT OPERATIONS-------------------------------------//

    /**
     * Gets [Result] flow for [Document][DocumentReference] with [id] from collection.
     * Starts listener to snapshots of document. Passes the snapshot
     * to [snapshotHandler] if snapshot is not null.
     * Sends errors according to [errorPolicy] otherwise.
     */
    protected fun <R : Any> getItemStateFlow(
        id: String,
        errorPolicy: DataSourceErrorPolicy<R>,
        snapshotHandler: SendChannel<Result<R>>.(DocumentSnapshot) -> Unit
    ) = flatMapCollection(errorPolicy) { collectionReference ->
        callbackFlow {
            val documentReference = collectionReference.document(id)

            val listener = getDocumentSnapshotListener(errorPolicy, snapshotHandler)

            val registration = documentReference.addSnapshotListener { snapshot, error -> listener(snapshot, error) }

            // callbackFlow requires awaitClose. Removing the registration here stops the Firestore
            // listener once the collector is cancelled, including when transformLatest switches
            // collections.
            awaitClose { registration.remove() }
        }
    }.stateIn(ioCoroutineScope, SharingStarted.WhileSubscribed(5000), Result.Loading)

    /**
     * Creates listener for document snapshot.
     * Passes the snapshot to [snapshotHandler] if snapshot is not null.
     * Sends error according to [errorPolicy] otherwise.
     */
    internal fun <R : Any> SendChannel<Result<R>>.getDocumentSnapshotListener(
        errorPolicy: DataSourceErrorPolicy<R>,
        snapshotHandler: SendChannel<Result<R>>.(DocumentSnapshot) -> Unit
    ) = { snapshot: DocumentSnapshot?, error: FirebaseFirestoreException? ->
        when {
            // The error is checked first, so a callback carrying an error never reaches
            // snapshotHandler.
            error != null -> {
                handleError(errorPolicy)
                Timber.e(error)
            }
            snapshot != null -> snapshotHandler(this, snapshot)
            else -> {
                handleError(errorPolicy)
                Timber.e("${dataSourceCollection.name}: unknown error while fetching item")
            }
        }
    }

    //--------------------------------------QUERY OPERATIONS---------------------------------------//

    /**
     * Builds query from [conditions] and maps it using [transform].
     */
    private fun <R> flatMapQuery(
        collectionReference: CollectionReference,
        conditions: List<DataSourceCondition>?,
        transform: (Query) -> Flow<R>
    ): Flow<R> {
        val query = DataSourceCondition.getQuery(collectionReference, conditions)
        return transform(query)
    }


    /**
     * Gets [Result] flow for [QuerySnapshot] of documents from collection.
     * Creates query from [conditions].
     * Starts listener to snapshots of query. Passes querySnapshot
     * to [snapshotHandler] if snapshot is not null.
     * Sends errors according to [errorPolicy] otherwise.
     */
    protected fun <R> getItemsStateFlow(
        conditions: List<DataSourceCondition>?,
        errorPolicy: DataSourceErrorPolicy<R>,
        snapshotHandler: SendChannel<Result<R>>.(QuerySnapshot) -> Unit
    ) = flatMapCollection(errorPolicy) { collectionReference ->
        flatMapQuery(collectionReference, conditions) { query ->
            callbackFlow {
                val listener = getQuerySnapshotListener(errorPolicy, snapshotHandler)

                val registration = query.addSnapshotListener { snapshot, error -> listener(snapshot, error) }

                awaitClose { registration.remove() }
            }
        }
    }.stateIn(ioCoroutineScope, SharingStarted.WhileSubscribed(5000), Result.Loading)

    /**
     * Creates listener for documents snapshot.
     * Passes the snapshot to [snapshotHandler] if snapshot is not null.
     * Sends error according to [errorPolicy] otherwise.
     */
    internal fun <R> SendChannel<Result<R>>.getQuerySnapshotListener(
        errorPolicy: DataSourceErrorPolicy<R>,
        snapshotHandler: SendChannel<Result<R>>.(QuerySnapshot) -> Unit
    ) = { snapshot: QuerySnapshot?, error: FirebaseFirestoreException? ->
        when {
            // The error is checked first, so a callback carrying an error never reaches
            // snapshotHandler.
            error != null -> {
                handleError(errorPolicy)
                Timber.e(error)
            }
            snapshot != null -> snapshotHandler(this, snapshot)
            else -> {
                handleError(errorPolicy)
                Timber.e("${dataSourceCollection.name}: unknown error while executing query")
            }
        }
    }

    //--------------------------------------RESULT HELPERS-----------------------------------------//

    /**
     * Decides how to handle errors and what to send based on [DataSourceErrorPolicy].
     */
    protected fun <R> SendChannel<Result<R>>.handleError(
        errorPolicy: DataSourceErrorPolicy<R>
    ) {
        getPolicyResult(errorPolicy)?.let { sendResult(it) }
    }

    /**
     * Selects [Result] to send according to defined [errorPolicy].
     * Returns null if [errorPolicy] is [Stay][DataSourceErrorPolicy.Stay].
     */
    internal fun <R> getPolicyResult(errorPolicy: DataSourceErrorPolicy<R>): Result<R>? {
        // A null return means nothing is sent, so the flow keeps showing its previous value.
        return when (errorPolicy) {
            is DataSourceErrorPolicy.EmitValue -> Result.Success(errorPolicy.value)
            is DataSourceErrorPolicy.Stay -> null
            is DataSourceErrorPolicy.Error -> Result.Error
        }
    }

    /**
     * Sends values to the channel from [ioCoroutineScope].
     */
    protected fun <R> SendChannel<Result<R>>.sendResult(result: Result<R>) {
        // The snapshot callback is not a coroutine, so the suspending send runs in its own
        // coroutine on the IO scope. It starts undispatched, so results enter the channel in the
        // order the callbacks came; the listener thread is never blocked, even when the channel
        // buffer is full.
        ioCoroutineScope.launch(start = CoroutineStart.UNDISPATCHED) { send(result) }
    }

    /**
     * Converts [Result] with optional value to [Result] with not nullable type.
     * If [result][StateFlow] provides null it maps it to [Result.Error]
     */
    private fun <R> StateFlow<Result<R?>>.mapResultToNotOptional() = map {
        // Only Success with null data changes: it becomes Error. Loading and Error pass through as
        // they are.
        when (it) {
            Result.Error -> Result.Error
            Result.Loading -> Result.Loading
            is Result.Success -> if (it.data != null) Result.Success(it.data) else Result.Error
        }
    }
}
