/*
 * Pages notifications through the data source and derives a reload signal from the user flow.
 * Through transformLatest, each new user emission cancels the previous max-created-at stream and
 * starts one for the new user id, which may be null. Since drop(1) applies to every restarted
 * stream, a user switch alone never emits; only a later change for that user does.
 */
package com.tortelio.app.data.repositories.notifications

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import com.tortelio.app.data.dataSources.documentsDataSources.NotificationsDataSource
import com.tortelio.app.data.repositories.pagingSources.notifications.NotificationsPagingSourceKey
import com.tortelio.app.data.repositories.program.ProgramsRepository
import com.tortelio.app.data.repositories.user.UserRepository
import com.tortelio.app.di.IoCoroutineScope

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * One shared instance is injected everywhere, yet each read of refreshListFlow runs the getter and
 * builds a new cold flow.
 */
@Singleton
class NotificationsRepositoryImpl @Inject constructor(
    private val userRepository: UserRepository,
    private val programsRepository: ProgramsRepository,
    private val dataStore: DataStore<Preferences>,
    private val notificationsDataSource: NotificationsDataSource,
    @IoCoroutineScope private val coroutineScope: CoroutineScope,
) : NotificationsRepository {

    // Emits whenever the newest notification date of the current user changes, skipping the initial value.
    @OptIn(ExperimentalCoroutinesApi::class)
    override val refreshListFlow: Flow<Unit>
        get() = userRepository.getUserFlow().transformLatest { user ->
            emitAll(notificationsDataSource.maxCreatedAtFlow(user?.id).drop(1).map { })
        }

    override fun updateNotificationsSeenDate() {
        TODO()
    }

    /**
     * The key and count go to the data source as given, with no checks or changes here.
     */
    override suspend fun getNotificationPage(
        page: NotificationsPagingSourceKey,
        count: Int
    ) = notificationsDataSource.notificationsPage(page = page, count = count)
}
