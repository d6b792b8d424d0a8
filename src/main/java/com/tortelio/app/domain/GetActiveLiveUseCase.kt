/*
 * Hands out the live repository's flow of active lives, each emission wrapped in a Result.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.repositories.lives.LivesRepository
import com.tortelio.app.models.Live

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetActiveLiveUseCase @Inject constructor(
    private val livesRepository: LivesRepository
) : IUseCase.Suspended.OutputFlow<Result<List<Live>>> {
    /**
     * Returns the repository's flow property itself; data arrives only when the caller collects
     * it.
     */
    override suspend fun invoke(): Flow<Result<List<Live>>> = livesRepository.activeLivesFlow
}
