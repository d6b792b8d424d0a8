/*
 * Sets the current program and leaves the programs list untouched, unlike
 * SetCurrentProgramUseCase.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.model.program.Program
import com.tortelio.app.data.repositories.program.ProgramsRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SetSelectedProgramUseCase @Inject constructor(
    private val programsRepository: ProgramsRepository
) : IUseCase.Suspended.Input<Program> {
    override suspend fun invoke(input: Program) {
        programsRepository.currentProgram = input
    }
}
