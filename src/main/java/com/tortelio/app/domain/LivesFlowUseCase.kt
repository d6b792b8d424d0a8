/*
 * Wraps the lives repository's flow behind the suspended input-output use case interface, so
 * callers observe live lists for a string input.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.repositories.lives.LivesRepository
import com.tortelio.app.models.Live
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class LivesFlowUseCase @Inject constructor(
    private val livesRepository: LivesRepository,
) : IUseCase.Suspended.InputOutputFlow<String, Result<List<Live>>> {
    /**
     * Returns the repository flow as is, so each Result it emits reaches the collector unchanged.
     */
    override suspend fun invoke(input: String): Flow<Result<List<Live>>> =
        livesRepository.getLivesFlow(input)
}
