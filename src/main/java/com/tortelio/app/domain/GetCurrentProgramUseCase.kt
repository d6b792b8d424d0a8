/*
 * Reads the programs repository's current program synchronously, so the result may be null, and
 * GetCategoriesUseCase reads the same property directly.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.model.program.Program
import com.tortelio.app.data.repositories.program.ProgramsRepository
import javax.inject.Inject

class GetCurrentProgramUseCase @Inject constructor(
    private val programsRepository: ProgramsRepository,
) : IUseCase.Output<Program?> {

    override fun invoke() = programsRepository.currentProgram

}
