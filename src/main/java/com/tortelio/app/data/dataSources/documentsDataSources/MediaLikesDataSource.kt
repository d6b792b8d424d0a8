/*
 * Reads MediaLike documents from the MediaLikes collection through the same
 * FirestoreDocumentDataSource base. It offers a live flow of the media a user liked most recently,
 * and cursor-paged lists of the likes on one media. Paging keys carry a one-value cursor taken
 * from the ordering field, and the caller passes them back into mediaLikesPage.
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
import com.tortelio.app.data.dataSources.common.mapResult
import com.tortelio.app.data.model.mediaLikes.MediaLike
import com.tortelio.app.data.repositories.pagingSources.PagingUtils
import com.tortelio.app.data.repositories.pagingSources.mediaLikes.MediaLikesPagingSourceKey
import com.tortelio.app.di.IoCoroutineScope
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaLikesDataSource @Inject constructor(
    @IoCoroutineScope ioCoroutineScope: CoroutineScope,
    firestore: FirebaseFirestore,
) : FirestoreDocumentDataSource<MediaLike>(
    ioCoroutineScope,
    firestore,
    collection = DataSourceCollection.MediaLikes
) {

    /**
     * Emits the media of the user's newest likes, at most LIKED_MEDIA_COUNT, ordered by when each
     * like was created rather than when the media was published. mapResult turns each list of
     * likes into the list of their media.
     */
    fun userLikedMediaInfoResultFlow(userId: String) =
        itemsFlow(
            listOf(
                DataSourceCondition.FieldEquals(field = "userId", value = userId),
                DataSourceCondition.Sorted(field = "createdAt", direction = DataSourceCondition.Direction.Descending),
                DataSourceCondition.Limit(limit = AppConfig.LIKED_MEDIA_COUNT)
            ),
            errorPolicy = DataSourceErrorPolicy.Stay()
        ).mapResult {
            it.map { mediaLike -> mediaLike.media }
        }

    suspend fun mediaLikesPage(
        page: MediaLikesPagingSourceKey,
        count: Int
    ): PageResult<MediaLike, MediaLikesPagingSourceKey> {
        val queryList = mutableListOf<DataSourceCondition>()

        // Only likes on page.mediaId are paged.
        queryList.add(DataSourceCondition.FieldEquals(field = "mediaId", value = page.mediaId))

        // This upper bound on createdAt is added on every page, so likes created after
        // resultsStartAfter never appear.
        queryList.add(DataSourceCondition.FieldLessThanOrEqual(field = "createdAt", value = page.resultsStartAfter))
        // There is a single sort key, so the cursors below hold one value: the ordering field of
        // the boundary like.
        queryList.add(DataSourceCondition.Sorted(field = page.ordering.fieldName, direction = page.ordering.direction))

        if (page.pageStartAfter != null) {
            queryList.add(DataSourceCondition.StartAfter(page.pageStartAfter))
        }
        if (page.pageEndBefore != null) {
            queryList.add(DataSourceCondition.EndBefore(page.pageEndBefore))
        }
        // Same limit choice as in mediaPage. First and forward pages use Limit, while a backward
        // page uses LimitToLast to return the count likes just before pageEndBefore.
        if (page.pageStartAfter != null)
            queryList.add(DataSourceCondition.Limit(count.toLong()))
        // Important to use LimitToLast for querying backward
        else if (page.pageEndBefore != null) queryList.add(DataSourceCondition.LimitToLast(count.toLong()))
        else queryList.add(DataSourceCondition.Limit(count.toLong()))

        return itemsPage(queryList) { type, snapshot ->
            page.ordering.getOrderingValue(
                document = snapshot
            )?.let { orderingValue ->
                when (type) {
                    // A Next key resumes after this snapshot's ordering value and a Previous key
                    // ends before it. Each key clears the opposite cursor.
                    PagingUtils.KeyType.Next -> page.copy(pageStartAfter = listOf(orderingValue), pageEndBefore = null)
                    PagingUtils.KeyType.Previous -> page.copy(pageStartAfter = null, pageEndBefore = listOf(orderingValue))
                }
            }
        }
    }

    /**
     * Unlike MediaDataSource, this uses Jackson: the passed mapper converts the document's field
     * map straight onto MediaLike.
     */
    override fun parseDocument(document: DocumentSnapshot, mapper: ObjectMapper): MediaLike =
        mapper.convertValue(document.data, MediaLike::class.java)
}
