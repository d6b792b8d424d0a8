/*
 * Selects a live and first switches the current program when the live belongs to another program.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.lives.LivesRepository
import com.tortelio.app.data.repositories.program.ProgramsRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SetSelectedLiveUseCase @Inject constructor(
    private val livesRepository: LivesRepository,
    private val programsRepository: ProgramsRepository,
    private val getCurrentProgramUseCase: GetCurrentProgramUseCase,
    private val preLoadDataUseCase: PreLoadDataUseCase
) : IUseCase.Suspended.Input<LiveSelected> {
    override suspend fun invoke(input: LiveSelected) {
        // Yields null when programs has no entry with the live's programId.
        val programOfInput = programsRepository.programs.firstOrNull {
            it.id == input.programId
        }
        val currentProgram = getCurrentProgramUseCase()
        // Two nulls count as equal, so nothing is preloaded. If the live's program is unknown but
        // a current program exists, the data is preloaded while the current program stays the
        // same.
        if (currentProgram?.id != programOfInput?.id) {
            programOfInput?.let {
                programsRepository.currentProgram = it
            }
            preLoadDataUseCase()
        }
        // The live is selected in every case, after any preload has finished.
        livesRepository.selectLive(input.live.id)
    }
}
