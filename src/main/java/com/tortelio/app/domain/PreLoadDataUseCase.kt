/*
 * Prepares startup data: it loads and stores programs, picks a current program, then caches that
 * program's rails on the rail repository. The steps must run in this order because the chosen
 * program's id drives the rails request. An empty program list, no eligible program or an
 * OhoException each yield Result.Error.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.dataSources.common.data
import com.tortelio.app.data.dataSources.common.isLoading
import com.tortelio.app.data.model.program.Program
import com.tortelio.app.data.repositories.OhoException
import com.tortelio.app.data.repositories.rail.RailRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class PreLoadDataUseCase @Inject constructor(
    private val getCurrentProgramUseCase: GetCurrentProgramUseCase,
    private val setCurrentProgramUseCase: SetCurrentProgramUseCase,
    private val getProgramsUseCase: GetProgramsUseCase,
    private val getRailsUseCase: GetRailsUseCase,
    private val railRepository: RailRepository,
    private val setProgramsUseCase: SetProgramsUseCase,
) : IUseCase.Suspended.Output<Result<Unit?>> {
    override suspend fun invoke(): Result<Unit?> {
        return try {
            val currentProgram = getCurrentProgramUseCase()
            // first suspends until a non-loading emission, so a pending fetch is not mistaken for
            // an empty list.
            val programsFlowValue: Result<List<Program>> = getProgramsUseCase().first { !it.isLoading() }
            val programs = programsFlowValue.data

            // This catches both a Result without data and an empty list.
            if (programs.isNullOrEmpty()) {
                return Result.Error
            } else {
                setProgramsUseCase(programs)
            }

            // Without a stored program, fall back to the ongoing one, then to an old one
            val program = currentProgram
                ?: (programs.firstOrNull { it.status == Program.Status.Ongoing }
                    ?: programs.firstOrNull { it.status == Program.Status.Old }
                    ?: return Result.Error).also {
                    // Only a fallback choice is persisted; a stored current program is not written
                    // back.
                    setCurrentProgramUseCase(it)
                }

            val currentProgramRails = getRailsUseCase(
                GetRailsUseCase.Input(program.id)
            )
            railRepository.rails = currentProgramRails
            Result.Success(Unit)
        } catch (exception: OhoException) {
            Result.Error
        }
    }
}
