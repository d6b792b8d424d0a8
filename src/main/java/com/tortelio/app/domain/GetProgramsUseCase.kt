/*
 * Returns the whole program list as a flow of results by handing back the programs repository's
 * flow as it is, with no filtering, sorting or state of its own.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.model.program.Program
import com.tortelio.app.data.repositories.program.ProgramsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetProgramsUseCase @Inject constructor(
    private val programsRepository: ProgramsRepository,
) : IUseCase.Suspended.OutputFlow<Result<List<Program>>> {

    override suspend fun invoke(): Flow<Result<List<Program>>> {
        return programsRepository.getPrograms()
    }
}
