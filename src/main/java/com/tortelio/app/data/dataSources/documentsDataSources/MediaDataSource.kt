/*
 * Reads media documents from the Firestore Media collection through the shared
 * FirestoreDocumentDataSource base, which runs the condition lists built here and turns each
 * snapshot into a Media with parseDocument. Single lookups and id batches are one-shot suspend
 * calls. The home and category rows are live flows capped by AppConfig counts, with errors handled
 * by the Stay policy. mediaPage serves a paged feed driven by MediaPagingSourceKey: each returned
 * page carries next and previous keys holding a Firestore cursor, and the caller passes that key
 * back in to continue from it.
 */
package com.tortelio.app.data.dataSources.documentsDataSources

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.tortelio.app.AppConfig
import com.tortelio.app.data.dataSources.common.DataSourceCollection
import com.tortelio.app.data.dataSources.common.DataSourceCondition
import com.tortelio.app.data.dataSources.common.DataSourceErrorPolicy
import com.tortelio.app.data.dataSources.common.FirestoreDocumentDataSource
import com.tortelio.app.data.dataSources.common.PageResult
import com.tortelio.app.data.dataSources.common.data
import com.tortelio.app.data.dataSources.common.isLoading
import com.tortelio.app.data.model.replays.MediaFeedType
import com.tortelio.app.data.repositories.pagingSources.PagingUtils
import com.tortelio.app.data.repositories.pagingSources.media.MediaPagingSourceKey
import com.tortelio.app.data.serializer.serializers
import com.tortelio.app.data.serializer.toJsonElement
import com.tortelio.app.di.IoCoroutineScope
import com.tortelio.app.models.Media
import com.tortelio.app.models.MediaType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The injected IO scope is handed to the base class together with the Media collection, so every
 * query below runs against that collection.
 */
@Singleton
class MediaDataSource @Inject constructor(
    @IoCoroutineScope ioCoroutineScope: CoroutineScope,
    firestore: FirebaseFirestore
) : FirestoreDocumentDataSource<Media>(
    ioCoroutineScope,
    firestore,
    collection = DataSourceCollection.Media
) {
    /**
     * Snapshot errors use the Error policy here, so a failed read surfaces to the caller: the first
     * result after loading, null when the media is missing or cannot be read.
     */
    suspend fun media(id: String) =
        itemFlow(id = id, errorPolicy = DataSourceErrorPolicy.Error()).first { !it.isLoading() }.data

    /**
     * An empty id list returns an empty list without running a query, because Firestore rejects an
     * in filter that has no values. Otherwise the matching documents come back as one list.
     */
    suspend fun getMedias(ids: List<String>) = if (ids.isNotEmpty()) items(
        listOf(
            DataSourceCondition.FieldIn(field = "id", ids),
            // sort by publishedAt, newest first
            DataSourceCondition.Sorted(field = "publishedAt", direction = DataSourceCondition.Direction.Descending)
        )
    ) else emptyList()

    /**
     * Live row of the newest published media, with at most SUGGESTIONS_MEDIA_COUNT items. The
     * not-null filter drops documents with no publishedAt.
     */
    fun suggestionsMediaFlow() =
        itemsFlow(
            listOf(
                DataSourceCondition.FieldNotEquals(field = "publishedAt", value = null),
                DataSourceCondition.Sorted(field = "publishedAt", direction = DataSourceCondition.Direction.Descending),
                DataSourceCondition.Limit(limit = AppConfig.SUGGESTIONS_MEDIA_COUNT)
            ),
            errorPolicy = DataSourceErrorPolicy.Stay()
        )

    /**
     * Same query as suggestionsMediaFlow but capped at RECENT_MEDIA_COUNT, so the two rows differ
     * only in length.
     */
    fun recentMediaFlow() =
        itemsFlow(
            listOf(
                DataSourceCondition.FieldNotEquals(field = "publishedAt", value = null),
                DataSourceCondition.Sorted(field = "publishedAt", direction = DataSourceCondition.Direction.Descending),
                DataSourceCondition.Limit(limit = AppConfig.RECENT_MEDIA_COUNT)
            ),
            errorPolicy = DataSourceErrorPolicy.Stay()
        )

    /**
     * Category row for one media type: documents whose categories field contains categoryId and
     * that have a publishedAt, newest first, with at most CATEGORY_DETAILS_MEDIA_COUNT items.
     */
    fun categoryRecentMediaFlow(type: MediaType, categoryId: String) =
        itemsFlow(
            listOf(
                when (type) {
                    // The enum maps to the lowercase strings stored in the type field. This when
                    // is an expression, so a new MediaType case will not compile until it gets a
                    // value here.
                    MediaType.Long -> DataSourceCondition.FieldEquals(field = "type", value = "long")
                    MediaType.Short -> DataSourceCondition.FieldEquals(field = "type", value = "short")
                },
                DataSourceCondition.FieldContains(field = "categories", value = categoryId),
                DataSourceCondition.FieldNotEquals(field = "publishedAt", value = null),
                DataSourceCondition.Sorted(field = "publishedAt", direction = DataSourceCondition.Direction.Descending),
                DataSourceCondition.Limit(limit = AppConfig.CATEGORY_DETAILS_MEDIA_COUNT)
            ),
            errorPolicy = DataSourceErrorPolicy.Stay()
        )

    /**
     * Like categoryRecentMediaFlow, but it keeps only documents with a rank and orders them by
     * rank, highest first. It does not filter on publishedAt.
     */
    fun categoryPopularMediaFlow(type: MediaType, categoryId: String) =
        itemsFlow(
            listOf(
                when (type) {
                    // Same enum-to-string mapping as in categoryRecentMediaFlow, and both must
                    // stay in step with the stored type values.
                    MediaType.Long -> DataSourceCondition.FieldEquals(field = "type", value = "long")
                    MediaType.Short -> DataSourceCondition.FieldEquals(field = "type", value = "short")
                },
                DataSourceCondition.FieldContains(field = "categories", value = categoryId),
                DataSourceCondition.FieldNotEquals(field = "rank", value = null),
                DataSourceCondition.Sorted(field = "rank", direction = DataSourceCondition.Direction.Descending),
                DataSourceCondition.Limit(limit = AppConfig.CATEGORY_DETAILS_MEDIA_COUNT)
            ),
            errorPolicy = DataSourceErrorPolicy.Stay()
        )

    // This method is for the multiple different filters for media
    // The basic model is to first filter by the type then by the category
    // then sort the items with the given ordering setting
    suspend fun mediaPage(
        page: MediaPagingSourceKey,
        count: Int
    ): PageResult<Media, MediaPagingSourceKey> {
        // Conditions are added in the order filters, sorts, cursors, limit. Cursor conditions rely
        // on the sorts already being present.
        val queryList = mutableListOf<DataSourceCondition>()

        // Example: LongOnly, category "c1" and PublishedAt ordering give type == "long",
        // categories contains "c1", publishedAt not null, sort by publishedAt, then sort by id.
        when (page.type) {
            // filter by media type
            MediaFeedType.All -> Unit  // do nothing
            MediaFeedType.LongOnly -> queryList.add(DataSourceCondition.FieldEquals(field = "type", value = "long"))
            MediaFeedType.ShortOnly -> queryList.add(DataSourceCondition.FieldEquals(field = "type", value = "short"))
        }
        // A null categoryId leaves the feed across all categories.
        if (page.categoryId != null) queryList.add(
            DataSourceCondition.FieldContains(field = "categories", value = page.categoryId)
        )

        // Conditions for the resultStartAfter and resultEndBefore
        if (page.resultsStartAfter != null && page.ordering == MediaPagingSourceKey.Ordering.PublishedAt)
            // resultsStartAfter is an upper bound on publishedAt, so media published after it stay
            // out of every page. The bound is applied only with PublishedAt ordering.
            queryList.add(DataSourceCondition.FieldLessThanOrEqual("publishedAt", page.resultsStartAfter))// bottom bound
        if (page.resultsEndBefore != null)
            // resultsEndBefore is a lower bound on publishedAt and is added whatever the ordering.
            queryList.add(DataSourceCondition.FieldGreaterThanOrEqual("publishedAt", page.resultsEndBefore))// top bound

        // exclude documents missing the ordering field
        queryList.add(DataSourceCondition.FieldNotEquals(field = page.ordering.fieldName, value = null))
        queryList.add(
            DataSourceCondition.Sorted(field = page.ordering.fieldName, direction = page.ordering.direction)
        )
        // id becomes a second sort key so that StartAt and the page cursors can take two values, the
        // ordering value and the id, matched to the sort keys in order; this sort must be added before them.
        queryList.add(DataSourceCondition.Sorted(field = "id", direction = DataSourceCondition.Direction.Ascending))

        // startMedia anchors the feed at that media, inclusive, using its ordering value and its
        // id in sort-key order.
        if (page.startMedia != null) queryList.add(
            DataSourceCondition.StartAt(
                listOf(
                    page.ordering.getOrderingValue(page.startMedia),
                    page.startMedia.id
                )
            )
        )

        // Page cursors hold the ordering value and the id (see the key builder below).
        if (page.pageStartAfter != null) {
            queryList.add(DataSourceCondition.StartAfter(page.pageStartAfter))
        }
        if (page.pageEndBefore != null) {
            queryList.add(DataSourceCondition.EndBefore(page.pageEndBefore))
        }
        // Exactly one limit is added. First pages and forward pages take the first count items. A
        // page with only pageEndBefore uses LimitToLast, so with count 20 it returns the 20 items
        // just before the cursor, still in sort order.
        if (page.pageStartAfter != null)
            queryList.add(DataSourceCondition.Limit(count.toLong()))
        // Important to use LimitToLast for querying backward
        else if (page.pageEndBefore != null) queryList.add(DataSourceCondition.LimitToLast(count.toLong()))
        else queryList.add(DataSourceCondition.Limit(count.toLong()))

        // The lambda gets a key type and a snapshot and returns a key. It returns null when the
        // snapshot has no ordering value.
        return itemsPage(queryList) { type, snapshot ->
            page.ordering.getOrderingValue(
                document = snapshot
            )?.let { orderingValue ->
                val cursor = listOf(orderingValue, snapshot!!.getString("id") ?: snapshot.id)
                // The cursor id falls back to the document id when the id field is absent. A Next
                // key resumes after this snapshot and a Previous key stops before it. Each key
                // clears the opposite cursor, so the next mediaPage call picks a single limit
                // form.
                when (type) {
                    PagingUtils.KeyType.Next -> page.copy(pageStartAfter = cursor, pageEndBefore = null)
                    PagingUtils.KeyType.Previous -> page.copy(pageStartAfter = null, pageEndBefore = cursor)
                }
            }
        }
    }

    /**
     * Decodes with kotlinx.serialization: the document map is converted to a JsonElement and read
     * with Media.serializer(). Unknown fields are ignored, and with coerceInputValues a null for a
     * non-nullable field that has a default, or an unknown enum value, takes the default instead
     * of failing.
     */
    override fun parseDocument(document: DocumentSnapshot, mapper: ObjectMapper): Media {
        val json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            serializersModule = serializers
        }

        return json.decodeFromJsonElement(
            deserializer = Media.serializer(),
            element = document.data.toJsonElement()
        )
    }
}
