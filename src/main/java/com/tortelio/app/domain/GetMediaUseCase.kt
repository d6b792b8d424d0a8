/*
 * Fetches one media item by its id string from the media repository with a suspend call, and the
 * result may be null.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.media.MediaRepository
import com.tortelio.app.models.Media
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The use case is scoped as a singleton, so all injection points share one instance.
 */
@Singleton
class GetMediaUseCase @Inject constructor(
    private val mediaRepository: MediaRepository,
) : IUseCase.Suspended.InputOutput<String, Media?> {

    override suspend fun invoke(input: String) =
        mediaRepository.getMedia(input)

}
