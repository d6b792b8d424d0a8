/*
 * Holds one notifications page request: an optional user id, a creation-time cutoff, the sort
 * field and direction, and optional value lists bounding the page.
 */
package com.tortelio.app.data.repositories.pagingSources.notifications

import com.google.firebase.firestore.DocumentSnapshot
import com.tortelio.app.data.dataSources.common.DataSourceCondition
import java.util.Date

data class NotificationsPagingSourceKey(
    val userId: String?,
    val resultsStartAfter: Date,
    val ordering: Ordering = Ordering.CreatedAt,
    val pageStartAfter: List<Any?>? = null,
    val pageEndBefore: List<Any?>? = null
) {
    enum class Ordering(val fieldName: String, val direction: DataSourceCondition.Direction) {
        CreatedAt("createdAt", DataSourceCondition.Direction.Descending);

        /**
         * Looks up the ordering field in the snapshot's data, yielding null if the snapshot, data
         * or field is missing.
         */
        fun getOrderingValue(document: DocumentSnapshot?): Any? = document?.data?.get(fieldName)
    }
}
