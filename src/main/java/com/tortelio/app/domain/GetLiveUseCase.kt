package com.tortelio.app.domain

import com.tortelio.app.data.repositories.lives.LivesRepository
import com.tortelio.app.models.Live
import javax.inject.Inject

class GetLiveUseCase @Inject constructor(
    private val livesRepository: LivesRepository
) : IUseCase.Suspended.InputOutputFlow<String, Live> {

    /**
     * Returns a flow for the given live id rather than a single snapshot.
     */
    override suspend fun invoke(input: String) = livesRepository.getLiveFlow(input)

}
