/*
 * Pages through media a user has liked, read from like documents that each embed a copy of the
 * media under a media field. likedMediaPage turns a MediaPagingSourceKey into filters on user,
 * media type, category and publish-date window, a sort, cursor bounds and a limit. It then lets
 * itemsPage run the query and build neighbouring keys from returned items, and parseDocument
 * unwraps the embedded media map into a Media.
 */
package com.tortelio.app.data.dataSources.documentsDataSources

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.tortelio.app.data.dataSources.common.DataSourceCollection
import com.tortelio.app.data.dataSources.common.DataSourceCondition
import com.tortelio.app.data.dataSources.common.FirestoreDocumentDataSource
import com.tortelio.app.data.dataSources.common.PageResult
import com.tortelio.app.data.model.replays.MediaFeedType
import com.tortelio.app.data.repositories.pagingSources.PagingUtils
import com.tortelio.app.data.repositories.pagingSources.media.MediaPagingSourceKey
import com.tortelio.app.di.IoCoroutineScope
import com.tortelio.app.models.Media
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Singleton
class LikedMediaDataSource @Inject constructor(
    @IoCoroutineScope ioCoroutineScope: CoroutineScope,
    firestore: FirebaseFirestore
) : FirestoreDocumentDataSource<Media>(ioCoroutineScope, firestore, DataSourceCollection.MediaLikes) {

    suspend fun likedMediaPage(
        userId: String?,
        page: MediaPagingSourceKey,
        count: Int
    ): PageResult<Media, MediaPagingSourceKey> {
        val collectionConditions = mutableListOf<DataSourceCondition>().apply {
            // A null userId is matched against the literal string "null" rather than dropping the
            // user filter.
            add(DataSourceCondition.FieldEquals("userId", userId ?: "null"))
            when (page.type) {
                MediaFeedType.All -> {
                    // do nothing
                }
                MediaFeedType.LongOnly -> add(DataSourceCondition.FieldEquals("media.type", "long"))
                MediaFeedType.ShortOnly -> add(DataSourceCondition.FieldEquals("media.type", "short"))
            }
            page.categoryId?.let { add(DataSourceCondition.FieldContains("media.categories", it)) }
            // The upper publish-date bound applies only under PublishedAt ordering, while the
            // lower bound below applies under any ordering.
            if (page.resultsStartAfter != null && page.ordering == MediaPagingSourceKey.Ordering.PublishedAt) {
                add(DataSourceCondition.FieldLessThanOrEqual("media.publishedAt", page.resultsStartAfter))
            }
            if (page.resultsEndBefore != null) {
                add(DataSourceCondition.FieldGreaterThanOrEqual("media.publishedAt", page.resultsEndBefore))
            }
            // Sort fields carry the media. prefix because ordering values live inside the embedded
            // copy.
            add(DataSourceCondition.Sorted("media.${page.ordering.fieldName}", page.ordering.direction))
            // Tie-break on the media id so paging can resume right after the start media
            if (page.startMedia != null) {
                add(DataSourceCondition.Sorted("media.id", DataSourceCondition.Direction.Ascending))
            }
            // The cursor lists the ordering value and then the id, matching the two sort fields
            // added above. For example, under PublishedAt a start media with publishedAt p and id
            // m resumes after the pair [p, m].
            page.startMedia?.let { add(DataSourceCondition.StartAfter(listOf(page.ordering.getOrderingValue(it), it.id))) }
            page.pageStartAfter?.let { add(DataSourceCondition.StartAfter(it)) }
            page.pageEndBefore?.let { add(DataSourceCondition.EndBefore(it)) }
            when {
                page.pageStartAfter != null -> add(DataSourceCondition.Limit(count.toLong()))
                page.pageEndBefore != null -> add(DataSourceCondition.LimitToLast(count.toLong()))
                else -> add(DataSourceCondition.Limit(count.toLong()))
            }
        }
        // Keys are built as in commentsPage: the chosen cursor gets the item's one-element
        // ordering value and the other is cleared. A missing ordering value yields no key.
        return itemsPage(collectionConditions) { type, item ->
            when (val value = page.ordering.getOrderingValue(item)) {
                null -> null
                else -> when (type) {
                    PagingUtils.KeyType.Previous -> {
                        page.copy(
                            pageStartAfter = null,
                            pageEndBefore = listOf(value)
                        )
                    }
                    PagingUtils.KeyType.Next -> {
                        page.copy(
                            pageStartAfter = listOf(value),
                            pageEndBefore = null
                        )
                    }
                }
            }
        }
    }

    override fun parseDocument(document: DocumentSnapshot, mapper: ObjectMapper): Media {
        return mapper.convertValue(document.data?.get("media"), Media::class.java)
    }

}
