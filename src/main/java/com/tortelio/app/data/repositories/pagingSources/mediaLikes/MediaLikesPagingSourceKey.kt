/*
 * Holds one page request for a media item's likes: the media id, a creation-time cutoff, the sort
 * field and direction, and optional boundary value lists for the page.
 */
package com.tortelio.app.data.repositories.pagingSources.mediaLikes

import com.google.firebase.firestore.DocumentSnapshot
import com.tortelio.app.data.dataSources.common.DataSourceCondition
import java.util.Date

data class MediaLikesPagingSourceKey(
    val mediaId: String,
    val resultsStartAfter: Date,
    val ordering: Ordering = Ordering.CreatedAt,
    val pageStartAfter: List<Any?>? = null,
    val pageEndBefore: List<Any?>? = null
) {
    enum class Ordering(val fieldName: String, val direction: DataSourceCondition.Direction) {
        CreatedAt("createdAt", DataSourceCondition.Direction.Descending);

        /**
         * Reads the ordering field from the snapshot's data map, giving null when the snapshot,
         * its data or that field is absent.
         */
        fun getOrderingValue(document: DocumentSnapshot?): Any? = document?.data?.get(fieldName)
    }
}
