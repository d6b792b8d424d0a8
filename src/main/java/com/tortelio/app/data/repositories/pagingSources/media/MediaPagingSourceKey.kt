/*
 * Immutable key for one media feed query: the feed type, an optional category, a date window, an
 * optional start media, the sort ordering and cursor value lists for the page bounds.
 */
package com.tortelio.app.data.repositories.pagingSources.media

import com.google.firebase.firestore.DocumentSnapshot
import com.tortelio.app.data.dataSources.common.DataSourceCondition
import com.tortelio.app.data.model.replays.MediaFeedType
import com.tortelio.app.models.Media
import java.util.Date

data class MediaPagingSourceKey(
    val type: MediaFeedType,
    val categoryId: String? = null,
    val resultsStartAfter: Date?,
    val resultsEndBefore: Date? = null,
    val startMedia: Media? = null,
    val ordering: Ordering = Ordering.PublishedAt,
    val pageStartAfter: List<Any>? = null,
    val pageEndBefore: List<Any>? = null
) {
    /**
     * Pairs the stored field to sort on with its direction; both orderings sort descending.
     */
    enum class Ordering(
        val fieldName: String,
        val direction: DataSourceCondition.Direction
    ) {
        PublishedAt("publishedAt", DataSourceCondition.Direction.Descending),
        Popularity("rank", DataSourceCondition.Direction.Descending);

        /**
         * PublishedAt reads publishedAt from the media; Popularity always yields 0.
         */
        fun getOrderingValue(media: Media): Any? {
            return when (this) {
                PublishedAt -> media.publishedAt
                Popularity -> 0
            }
        }

        /**
         * Gives null when the snapshot, its data or the fieldName entry is absent.
         */
        fun getOrderingValue(document: DocumentSnapshot?): Any? {
            return document?.getData()?.get(fieldName)
        }
    }
}
