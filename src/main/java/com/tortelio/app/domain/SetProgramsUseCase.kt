/*
 * Replaces the whole stored programs list with the given list.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.model.program.Program
import com.tortelio.app.data.repositories.program.ProgramsRepository
import javax.inject.Inject

class SetProgramsUseCase @Inject constructor (
    private val programsRepository: ProgramsRepository
) : IUseCase.Input<List<Program>> {
    override operator fun invoke(input: List<Program>) {
        programsRepository.programs = input
    }
}
