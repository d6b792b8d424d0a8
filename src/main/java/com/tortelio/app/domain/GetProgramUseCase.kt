/*
 * Returns a flow of results for a single program, found by id, by passing the id straight to the
 * programs repository with no mapping or caching in between.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.model.program.Program
import com.tortelio.app.data.repositories.program.ProgramsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlin.jvm.JvmInline

class GetProgramUseCase @Inject constructor(
    private val programsRepository: ProgramsRepository,
) : IUseCase.Suspended.InputOutputFlow<GetProgramUseCase.Input, Result<Program>> {

    @JvmInline
    value class Input(val programId: String)

    /**
     * Suspends only while the repository builds the flow; every emission reaches the caller
     * exactly as the repository produces it.
     */
    override suspend fun invoke(input: Input): Flow<Result<Program>> {
        return programsRepository.getProgram(input.programId)
    }
}
