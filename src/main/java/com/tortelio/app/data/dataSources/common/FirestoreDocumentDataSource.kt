/*
 * Reads the documents of one Firestore collection and turns each into an Item through the
 * subclass's parseDocument. Live reads go through the parent's getItemStateFlow and
 * getItemsStateFlow, whose callbacks parse each snapshot and then either push a Result with
 * sendResult or defer to handleError. One-shot reads take the first collection reference from
 * collection() and await a query. Single-item flows send parse failures to the error policy, while
 * list reads log and drop the failing document and keep the rest.
 */
package com.tortelio.app.data.dataSources.common

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.tortelio.app.data.lookrObjectMapper
import com.tortelio.app.data.repositories.pagingSources.PagingUtils
import com.tortelio.app.di.IoCoroutineScope
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * ioCoroutineScope is passed to the parent and also kept here because itemsPage launches its query
 * work on it.
 */
abstract class FirestoreDocumentDataSource<Item : Any>(
    @IoCoroutineScope private val ioCoroutineScope: CoroutineScope,
    firestore: FirebaseFirestore,
    collection: DataSourceCollection
) : FirestoreDataSource(
    ioCoroutineScope = ioCoroutineScope,
    firestore = firestore,
    dataSourceCollection = collection
) {

    /**
     * One mapper per instance is handed to every parseDocument call, so subclasses never build
     * their own.
     */
    private val mapper: ObjectMapper = lookrObjectMapper()

    protected fun itemFlowByPath(
        id: String,
        errorPolicy: DataSourceErrorPolicy<Item>
    ): Flow<Result<Item?>> =
        getItemStateFlow(id = id, errorPolicy = errorPolicy) { snapshot ->
            try {
                // This runs for every snapshot the state flow delivers; when parsing throws, no
                // Success is sent and handleError decides what the flow emits instead.
                val item = parseDocument(snapshot, mapper)
                sendResult(Result.Success(item))
                Timber.d("${dataSourceCollection.name}: item retrieved")
            } catch (e: Exception) {
                Timber.e("${dataSourceCollection.name}: error while converting document")
                Timber.e(e)
                handleError(errorPolicy)
            }
        }

    /**
     * Matches on a stored "id" field equal to id, not on the document path. When no document
     * matches, the null Success becomes Result.Error via mapResultToNotOptional.
     */
    protected open fun itemFlow(
        id: String,
        errorPolicy: DataSourceErrorPolicy<Item>
    ): Flow<Result<Item>> =
        itemFlow(
            conditions = listOf(DataSourceCondition.FieldEquals("id", id)),
            errorPolicy = errorPolicy
        )

    private fun itemFlow(
        conditions: List<DataSourceCondition>,
        errorPolicy: DataSourceErrorPolicy<Item>
    ): Flow<Result<Item>> =
        optionalItemFlow(conditions, errorPolicy).mapResultToNotOptional()

    protected suspend fun item(id: String): Item? {
        // Only the first reference emitted by collection() is used; an empty flow or a null
        // reference returns null without querying.
        val ref = collection().firstOrNull() ?: return null
        return ref.document(id).get().await()?.let { snapshot ->
            try {
                // A snapshot with null data, such as a missing document, yields null without
                // parsing; a parse exception is logged and also yields null.
                snapshot.data?.let {
                    parseDocument(snapshot, mapper)
                }
            } catch (e: Exception) {
                Timber.e("${dataSourceCollection.name} - ${snapshot.id}: error while converting document -> ${snapshot.data}")
                e.printStackTrace()
                null
            }
        }
    }

    protected suspend fun items(conditions: List<DataSourceCondition>): List<Item> {
        val ref = collection().firstOrNull() ?: return emptyList()
        val querySnapshot = DataSourceCondition.getQuery(ref, conditions).get().await()
        // mapNotNull drops documents whose parsing throws, so 5 matches with one bad document
        // return 4 items.
        return querySnapshot.documents.mapNotNull { snapshot ->
            try {
                parseDocument(snapshot, mapper)
            } catch (e: Exception) {
                Timber.e("${dataSourceCollection.name} - ${snapshot.id}: error while converting document -> ${snapshot.data}")
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Subclasses convert one snapshot into an Item and may throw; each caller decides whether a
     * throw drops the document or triggers the error policy.
     */
    protected abstract fun parseDocument(document: DocumentSnapshot, mapper: ObjectMapper): Item

    protected fun optionalItemFlow(
        conditions: List<DataSourceCondition>?,
        errorPolicy: DataSourceErrorPolicy<Item?>
    ): Flow<Result<Item?>> =
        getItemsStateFlow<Item?>(conditions = conditions, errorPolicy = errorPolicy) { snapshot ->
            if (snapshot.documents.isEmpty()) {
                sendResult(Result.Success(null))
                Timber.d("${dataSourceCollection.name}: no item retrieved $conditions")
            } else {
                try {
                    val item = parseDocument(snapshot.documents[0], mapper)
                    sendResult(Result.Success(item))
                    Timber.d("${dataSourceCollection.name}: item retrieved")
                } catch (e: Exception) {
                    Timber.e("${dataSourceCollection.name}: error while converting document")
                    Timber.e(e)
                    handleError(errorPolicy)
                }
            }
        }

    protected fun itemsFlow(errorPolicy: DataSourceErrorPolicy<List<Item>>): Flow<Result<List<Item>>> =
        itemsFlow(null, errorPolicy)

    protected fun itemsFlow(
        conditions: List<DataSourceCondition>?,
        errorPolicy: DataSourceErrorPolicy<List<Item>?>
    ): Flow<Result<List<Item>>> {
        val flow =
            getItemsStateFlow(conditions = conditions, errorPolicy = errorPolicy) { snapshot ->
                val items = ArrayList<Item>()
                // A document that fails to parse is skipped, so even an all-failing snapshot sends
                // a Success with an empty, non-null list.
                for (i in 0 until snapshot.size()) {
                    try {
                        items.add(parseDocument(snapshot.documents[i], mapper))
                    } catch (e: Exception) {
                        Timber.e("${dataSourceCollection.name}: error while converting document")
                        Timber.e(e)
                    }
                }
                sendResult(Result.Success(items))
                Timber.d("${dataSourceCollection.name}: ${items.size} items retrieved")
            }
        return flow.mapResultToNotOptional()
    }

    /**
     * Turns the callback-based Firestore Task into a suspend call; the paging keys come from the
     * first and last documents of the fetched page.
     */
    internal suspend fun <Key : Any> itemsPage(
        conditions: List<DataSourceCondition>,
        keyFactory: (type: PagingUtils.KeyType, snapshot: DocumentSnapshot?) -> Key?
    ): PageResult<Item, Key> =
        suspendCoroutine { cont ->
            ioCoroutineScope.launch {
                try {
                    // first() throws if collection() emits nothing, and the catch below resumes
                    // the caller with that exception; a null reference resumes with an explicit
                    // exception instead.
                    val ref = collection().first()
                    if (ref == null) {
                        cont.resumeWithException(Exception("${dataSourceCollection.name}: cannot fetch collection reference"))
                        return@launch
                    }
                    DataSourceCondition.getQuery(ref, conditions).get()
                        .addOnSuccessListener { snapshot ->
                            val items = ArrayList<Item>()
                            for (i in 0 until snapshot.size()) {
                                try {
                                    items.add(parseDocument(snapshot.documents[i], mapper))
                                } catch (e: Exception) {
                                    Timber.e("${dataSourceCollection.name}: error while converting document")
                                    Timber.e(e)
                                }
                            }

                            // On an empty page, keyFactory receives null for both the previous and
                            // the next key.
                            val previousKey = keyFactory(PagingUtils.KeyType.Previous, snapshot.documents.firstOrNull())
                            val nextKey = keyFactory(PagingUtils.KeyType.Next, snapshot.documents.lastOrNull())

                            val pageResult = PageResult(
                                items,
                                previousKey,
                                nextKey
                            )

                            cont.resumeWith(kotlin.Result.success(pageResult))
                            Timber.d("${dataSourceCollection.name}: ${items.size} items retrieved")
                        }
                        .addOnFailureListener { error ->
                            Timber.e(error)
                            cont.resumeWithException(error)
                        }
                } catch (e: Exception) {
                    Timber.e(e)
                    cont.resumeWithException(e)
                }
            }
        }

    /**
     * flatMapLatest cancels the flow for the previous conditions whenever new conditions arrive,
     * so only results for the latest query are emitted.
     */
    protected fun itemsFlow(
        conditionsFlow: Flow<List<DataSourceCondition>>,
        errorPolicy: DataSourceErrorPolicy<List<Item>>
    ): Flow<Result<List<Item>>> =
        conditionsFlow.flatMapLatest { itemsFlow(it, errorPolicy) }

    // A successful result without data is reported as an error.
    private fun <R : Any> Flow<Result<R?>>.mapResultToNotOptional() =
        map { result ->
            when (result) {
                // Error and Loading pass through unchanged; only a Success carrying null is
                // converted.
                Result.Error -> Result.Error
                Result.Loading -> Result.Loading
                is Result.Success -> if (result.data == null) Result.Error else Result.Success(
                    result.data
                )
            }
        }
}
