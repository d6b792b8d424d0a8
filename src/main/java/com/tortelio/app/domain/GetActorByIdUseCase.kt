/*
 * Looks up one actor by id through the contestants repository.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.contestants.ContestantsRepository
import com.tortelio.app.models.Actor

import javax.inject.Inject

import kotlin.jvm.JvmInline

class GetActorByIdUseCase @Inject constructor(
    private val contestantsRepository: ContestantsRepository
) : IUseCase.Suspended.InputOutput<String, Actor?> {

    @JvmInline
    value class Input(val actorId: String)

    /**
     * The raw id string is passed through unchanged, and a null from the repository is returned as
     * is.
     */
    override suspend fun invoke(input: String): Actor? =
        contestantsRepository.getContestantById(input)

}
