/*
 * Makes the given program current and writes it back into the stored programs list.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.model.program.Program
import com.tortelio.app.data.repositories.program.ProgramsRepository
import javax.inject.Inject

class SetCurrentProgramUseCase @Inject constructor(
    private val programsRepository: ProgramsRepository
) : IUseCase.Input<Program> {
    override fun invoke(input: Program) {
        programsRepository.currentProgram = input

        // Entries are matched by id, and every entry with that id becomes input; if no id matches,
        // input is not added.
        programsRepository.programs =
            programsRepository.programs.map {
                if (it.id == input.id) {
                    input
                } else {
                    it
                }
            }
    }
}
