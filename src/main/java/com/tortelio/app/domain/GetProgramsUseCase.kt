package com.tortelio.app.domain

import com.tortelio.app.data.repositories.program.ProgramsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetProgramsUseCase @Inject constructor(
    private val programsRepository: ProgramsRepository,
) : IUseCase.Suspended.OutputFlow<Any> {

    /**
     * Typed as Any, so collectors must cast each emission themselves.
     */
    override suspend fun invoke(): Flow<Any> {
        return programsRepository.getPrograms()
    }
}
