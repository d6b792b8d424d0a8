/*
 * Holds one comments page request: the media id, a start timestamp, an ordering, and optional
 * boundary value lists.
 */
package com.tortelio.app.data.repositories.pagingSources.comments

import com.google.firebase.firestore.DocumentSnapshot
import com.tortelio.app.data.dataSources.common.DataSourceCondition

import java.util.Date

data class CommentsPagingSourceKey(
    val mediaId: String,
    val resultsStartAfter: Date,
    val ordering: Ordering = Ordering.CreatedAt,
    val pageStartAfter: List<Any?>? = null,
    val pageEndBefore: List<Any?>? = null,
) {

    enum class Ordering(val fieldName: String, val direction: DataSourceCondition.Direction) {
        CreatedAt("createdAt", DataSourceCondition.Direction.Descending);

        /**
         * Returns null when the document, its data or the field is missing.
         */
        fun getOrderingValue(document: DocumentSnapshot?): Any? =
            document?.data?.get(fieldName)
    }

}
