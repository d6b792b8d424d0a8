/*
 * Loads the current user's notifications page by page. The first key takes the user id from the
 * user repository and the present time as its cutoff. Each page is fetched by passing the key and
 * count to the notifications repository.
 */
package com.tortelio.app.data.repositories.pagingSources.notifications

import com.tortelio.app.data.dataSources.common.PageResult
import com.tortelio.app.data.model.notification.LookrNotification
import com.tortelio.app.data.repositories.notifications.NotificationsRepository
import com.tortelio.app.data.repositories.pagingSources.AbstractPagingSource
import com.tortelio.app.data.repositories.user.UserRepository
import java.util.Date

class NotificationsPagingSource(
    private val repository: NotificationsRepository,
    private val userRepository: UserRepository
) : AbstractPagingSource<NotificationsPagingSourceKey, LookrNotification>() {
    override suspend fun provideInitialPage(): NotificationsPagingSourceKey {
        // When getCurrentUser() returns null, the key is still built, with a null userId.
        return NotificationsPagingSourceKey(userId = userRepository.getCurrentUser()?.id, resultsStartAfter = Date())
    }

    override suspend fun getPage(key: NotificationsPagingSourceKey, count: Int): PageResult<LookrNotification, NotificationsPagingSourceKey> =
        repository.getNotificationPage(key, count)
}
