/*
 * Fetches the actors of one program from the contestants repository.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.contestants.ContestantsRepository
import com.tortelio.app.models.Actor

import javax.inject.Inject

import kotlin.jvm.JvmInline

class GetActorsUseCase @Inject constructor(
    private val actorRepository: ContestantsRepository
) : IUseCase.Suspended.InputOutput<GetActorsUseCase.Input, List<Actor>> {

    /**
     * As a value class, Input keeps the program id apart from other String ids in the signature.
     */
    @JvmInline
    value class Input(val programId: String)

    /**
     * The program id is unwrapped and the repository's list is returned unchanged.
     */
    override suspend fun invoke(input: Input): List<Actor> = actorRepository.getContestantsByProgramId(input.programId)

}
