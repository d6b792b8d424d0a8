/*
 * Reads notifications from the Firestore notifications collection. Every query matches documents
 * whose user field is null, meaning sent to everyone, or equals the given user id. The base
 * FirestoreDocumentDataSource runs the condition lists built here, and parseDocument turns each
 * document into a LookrNotification. notificationsPage serves one page of a paged list and builds
 * the keys for neighbouring pages from a document's ordering value. The two flows report how many
 * notifications are newer than a seen date and the creation date of the newest one.
 */
package com.tortelio.app.data.dataSources.documentsDataSources

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.tortelio.app.data.dataSources.common.DataSourceCollection
import com.tortelio.app.data.dataSources.common.DataSourceCondition
import com.tortelio.app.data.dataSources.common.DataSourceErrorPolicy
import com.tortelio.app.data.dataSources.common.FirestoreDocumentDataSource
import com.tortelio.app.data.dataSources.common.PageResult
import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.dataSources.common.mapResultValue
import com.tortelio.app.data.model.notification.LookrNotification
import com.tortelio.app.data.repositories.pagingSources.PagingUtils
import com.tortelio.app.data.repositories.pagingSources.notifications.NotificationsPagingSourceKey
import com.tortelio.app.di.IoCoroutineScope

import java.util.ArrayList
import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

@Singleton
class NotificationsDataSource @Inject constructor(
    @IoCoroutineScope
    ioCoroutineScope: CoroutineScope,
    firestore: FirebaseFirestore
) : FirestoreDocumentDataSource<LookrNotification>(
    ioCoroutineScope = ioCoroutineScope,
    firestore = firestore,
    collection = DataSourceCollection.Notifications
) {

    override fun parseDocument(document: DocumentSnapshot, mapper: ObjectMapper): LookrNotification {
        return LookrNotification.fromDocumentSnapshot(document, mapper)
    }

    /**
     * Builds the query for the page the key describes: the user filter, a fixed createdAt upper
     * bound, the key's sort, an optional cursor and a size limit. itemsPage then runs the query
     * and builds neighbouring keys through the lambda, and count is the page size given to the
     * limit.
     */
    suspend fun notificationsPage(
        page: NotificationsPagingSourceKey,
        count: Int
    ): PageResult<LookrNotification, NotificationsPagingSourceKey> {

        val conditions = ArrayList<DataSourceCondition>()

        // Notifications sent to everyone (no user) or to this user
        val filterConditions = mutableListOf<DataSourceCondition>()
        filterConditions += DataSourceCondition.FieldEquals(
            field = "user",
            value = null
        )
        filterConditions += DataSourceCondition.FieldEquals(
            field = "user",
            value = page.userId
        )
        conditions += DataSourceCondition.Or(conditions = filterConditions)

        // Every key copied below carries resultsStartAfter unchanged, so capping createdAt at that
        // value keeps later notifications out of all pages of one list. New arrivals therefore do
        // not shift items from one page to the next.
        conditions += DataSourceCondition.FieldLessThanOrEqual(
            field = "createdAt",
            value = page.resultsStartAfter
        )
        conditions += DataSourceCondition.Sorted(
            field = page.ordering.fieldName,
            direction = page.ordering.direction
        )
        // The cursors hold a document's ordering value: startAfter skips past it going forward,
        // and endBefore stops short of it going backward.
        if (page.pageStartAfter != null) {
            conditions += DataSourceCondition.StartAfter(page.pageStartAfter)
        }
        if (page.pageEndBefore != null) {
            conditions += DataSourceCondition.EndBefore(page.pageEndBefore)
        }

        // Paging backwards takes the last items before the cursor
        if (page.pageStartAfter != null) {
            // A key that carries both cursors still falls into this plain Limit branch.
            conditions += DataSourceCondition.Limit(count.toLong())
        } else if (page.pageEndBefore != null) {
            // For example, count 20 and pageEndBefore [t] yield the 20 items sorted just before t,
            // not the first 20 items of the sort.
            conditions += DataSourceCondition.LimitToLast(count.toLong())
        } else {
            conditions += DataSourceCondition.Limit(count.toLong())
        }

        return itemsPage(conditions) { direction, document ->
            val orderingValue = page.ordering.getOrderingValue(document) ?: return@itemsPage null
            when (direction) {
                PagingUtils.KeyType.Previous -> {
                    // A Previous key clears the forward cursor and ends before this document's
                    // value, so the next call takes the LimitToLast branch. resultsStartAfter and
                    // ordering are copied unchanged.
                    page.copy(
                        pageStartAfter = null,
                        pageEndBefore = listOf(orderingValue)
                    )
                }

                PagingUtils.KeyType.Next -> {
                    // A Next key starts after this document's value and clears the backward
                    // cursor, so the next call takes the forward Limit branch.
                    page.copy(
                        pageStartAfter = listOf(orderingValue),
                        pageEndBefore = null
                    )
                }
            }
        }
    }

    /**
     * Counts notifications for the user or for everyone that were created strictly after
     * notificationsSeenDate. When userId is null, both branches of the Or match the same broadcast
     * documents. Limit(100) is passed with the filters, so where it is applied, 250 unseen
     * notifications are counted as at most 100.
     */
    fun unseenNotificationsCountFlow(userId: String?, notificationsSeenDate: Date): Flow<Int> {
        return this.getCountFlow(
            listOf(
                DataSourceCondition.Or(
                    listOf(
                        DataSourceCondition.FieldEquals(
                            field = "user",
                            value = null
                        ),
                        DataSourceCondition.FieldEquals(
                            field = "user",
                            value = userId
                        )
                    )
                ),
                DataSourceCondition.FieldGreaterThan(
                    field = "createdAt",
                    value = notificationsSeenDate
                ),
                DataSourceCondition.Limit(100)
            )
        )
    }

    /**
     * Sorts createdAt descending and keeps one document, so the flow emits the creation date of
     * the newest notification for the user or for everyone. The filter drops every Result that is
     * not Result.Success, and a missing document maps to null. distinctUntilChanged suppresses a
     * repeated date when the query emits again.
     */
    fun maxCreatedAtFlow(userId: String?): Flow<Date?> {
        return this.optionalItemFlow(
            conditions = listOf(
                DataSourceCondition.Or(
                    conditions = listOf(
                        DataSourceCondition.FieldEquals(
                            field = "user",
                            value = null
                        ),
                        DataSourceCondition.FieldEquals(
                            field = "user",
                            value = userId
                        )
                    )
                ),
                DataSourceCondition.Sorted(
                    field = "createdAt",
                    direction = DataSourceCondition.Direction.Descending
                ),
                DataSourceCondition.Limit(1)
            ),
            errorPolicy = DataSourceErrorPolicy.Stay()
        ).filter { it is Result.Success }
            .mapResultValue { it?.createdAt }
            .distinctUntilChanged()
    }

}
