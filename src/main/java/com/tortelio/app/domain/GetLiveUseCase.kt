package com.tortelio.app.domain

import com.tortelio.app.data.dataSources.common.resultNotNullValue
import com.tortelio.app.data.repositories.lives.LivesRepository
import com.tortelio.app.models.Live
import javax.inject.Inject

class GetLiveUseCase @Inject constructor(
    private val livesRepository: LivesRepository
) : IUseCase.Suspended.InputOutputFlow<String, Live> {

    /**
     * Returns a flow for the given live id rather than a single snapshot. Loading and error
     * results are left out, so it emits lives only.
     */
    override suspend fun invoke(input: String) = livesRepository.getLiveFlow(input).resultNotNullValue()

}
