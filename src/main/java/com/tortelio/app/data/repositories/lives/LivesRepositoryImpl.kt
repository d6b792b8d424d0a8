/*
 * Implements live lookups by handing each request straight to the lives data source, and keeps the
 * selected live id in its own state flow.
 */
package com.tortelio.app.data.repositories.lives

import com.tortelio.app.data.dataSources.documentsDataSources.LivesDataSource
import com.tortelio.app.models.LiveType

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LivesRepositoryImpl @Inject constructor(
    private val livesDataSource: LivesDataSource
) : LivesRepository {

    /**
     * Starts as null until selectLive is called; re-selecting the same id wakes no collectors
     * because a state flow drops values equal to the current one.
     */
    private var _currentLiveId = MutableStateFlow<String?>(null)
    private val currentLiveId: StateFlow<String?> = _currentLiveId

    override suspend fun programLive(
        programId: String,
        liveType: LiveType
    ) = livesDataSource.lives(
        programId = programId,
        type = liveType,
        isActive = true
    ).firstOrNull()

    override suspend fun getLivesFlow(programId: String) = livesDataSource.livesFlow(
        programId = programId
    )

    override val activeLivesFlow
        get() = livesDataSource.activeLivesFlow()


    override fun getLiveFlow(liveId: String) = livesDataSource.getLive(
        input = liveId
    )

    override suspend fun selectLive(liveId: String) {
        _currentLiveId.emit(liveId)
    }
}
