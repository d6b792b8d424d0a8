/*
 * Declares notification access: a Unit flow whose emissions signal that a list should reload, a
 * call to record the seen date, and paged loading by key and count.
 */
package com.tortelio.app.data.repositories.notifications

import com.tortelio.app.data.dataSources.common.PageResult
import com.tortelio.app.data.model.notification.LookrNotification
import com.tortelio.app.data.repositories.pagingSources.notifications.NotificationsPagingSourceKey

import kotlinx.coroutines.flow.Flow

interface NotificationsRepository {
    val refreshListFlow: Flow<Unit>

    fun updateNotificationsSeenDate()

    suspend fun getNotificationPage(
        page: NotificationsPagingSourceKey,
        count: Int
    ): PageResult<LookrNotification, NotificationsPagingSourceKey>
}
