/*
 * Builds Firestore queries for pages of comments on one media item and maps each result to a
 * Comment. commentsPage turns a CommentsPagingSourceKey into an ordered list of conditions and
 * hands them to the inherited itemsPage. It also passes a callback that derives the previous or
 * next key from an item's ordering value, and parseDocument converts each document's data with
 * Jackson.
 */
package com.tortelio.app.data.dataSources.documentsDataSources

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.tortelio.app.data.dataSources.common.DataSourceCollection
import com.tortelio.app.data.dataSources.common.DataSourceCondition
import com.tortelio.app.data.dataSources.common.FirestoreDocumentDataSource
import com.tortelio.app.data.dataSources.common.PageResult
import com.tortelio.app.data.model.comments.Comment
import com.tortelio.app.data.repositories.pagingSources.PagingUtils
import com.tortelio.app.data.repositories.pagingSources.comments.CommentsPagingSourceKey
import com.tortelio.app.di.IoCoroutineScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Singleton
class CommentsDataSource @Inject constructor(
    @IoCoroutineScope ioCoroutineScope: CoroutineScope,
    firestore: FirebaseFirestore
) : FirestoreDocumentDataSource<Comment>(ioCoroutineScope, firestore, DataSourceCollection.Comments) {

    suspend fun commentsPage(
        page: CommentsPagingSourceKey,
        count: Int
    ): PageResult<Comment, CommentsPagingSourceKey> {
        val collectionConditions = mutableListOf<DataSourceCondition>().apply {
            add(DataSourceCondition.FieldEquals("mediaId", page.mediaId))
            // Caps results at comments created at or before resultsStartAfter, so every key copied
            // from the same page shares one cut-off.
            add(DataSourceCondition.FieldLessThanOrEqual("createdAt", page.resultsStartAfter))
            add(DataSourceCondition.Sorted(page.ordering.fieldName, page.ordering.direction))
            page.pageStartAfter?.let { add(DataSourceCondition.StartAfter(it)) }
            page.pageEndBefore?.let { add(DataSourceCondition.EndBefore(it)) }
            when {
                // pageStartAfter wins when both cursors are set, so the limit then counts forward.
                // With only pageEndBefore, LimitToLast pairs with EndBefore: count 20 and
                // pageEndBefore [t] ask for the last 20 comments ending before t in the sort
                // order.
                page.pageStartAfter != null -> add(DataSourceCondition.Limit(count.toLong()))
                page.pageEndBefore != null -> add(DataSourceCondition.LimitToLast(count.toLong()))
                else -> add(DataSourceCondition.Limit(count.toLong()))
            }
        }
        // The callback returns null (no key) when the item has no ordering value. Otherwise the
        // cursor is a one-element list, matching the single sort field.
        return itemsPage(collectionConditions) { direction, item ->
            when (val value = page.ordering.getOrderingValue(item)) {
                null -> null
                else -> when (direction) {
                    // Clearing pageStartAfter sends the next query down the EndBefore/LimitToLast
                    // branch, and the Next key below does the reverse.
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

    override fun parseDocument(document: DocumentSnapshot, mapper: ObjectMapper): Comment {
        return mapper.convertValue(document.data, Comment::class.java)
    }

}
