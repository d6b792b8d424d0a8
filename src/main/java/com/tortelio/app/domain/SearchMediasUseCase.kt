/*
 * Runs a text search within the current program and turns the matching media ids into media
 * objects. It first reads the current program from ProgramsRepository. It then gets the ids from
 * SearchRepository and loads at most 30 of them through MediaRepository.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.media.MediaRepository
import com.tortelio.app.data.repositories.program.ProgramsRepository
import com.tortelio.app.data.repositories.search.SearchRepository
import com.tortelio.app.models.Media
import javax.inject.Inject
import kotlin.jvm.JvmInline

class SearchMediasUseCase @Inject constructor(
    private val searchRepository: SearchRepository,
    private val programsRepository: ProgramsRepository,
    private val mediaRepository: MediaRepository
) : IUseCase.Suspended.InputOutput<SearchMediasUseCase.Input, List<Media>?> {
    override suspend fun invoke(input: Input): List<Media>? {
        // With no current program, the search is never run and the caller gets null rather than an
        // empty list.
        val programId = programsRepository.currentProgram?.id ?: return null
        val foundMediaIds = searchRepository.search(
            queryString = input.query,
            programId = programId
        )
        // Keeps the first 30 ids in the order the search returned them; for example 45 hits become
        // 30, while 12 hits stay 12.
        val limited = foundMediaIds.take(30)
        return mediaRepository.getMedias(limited)
    }
    @JvmInline
    value class Input(val query: String)
}
