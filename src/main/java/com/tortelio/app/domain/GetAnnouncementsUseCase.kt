/*
 * Loads the announcements of the program that the programs repository currently holds.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.announcement.AnnouncementRepository
import com.tortelio.app.data.repositories.program.ProgramsRepository
import com.tortelio.app.models.Announcement

import javax.inject.Inject

class GetAnnouncementsUseCase @Inject constructor(
    private val programsRepository: ProgramsRepository,
    private val announcementRepository: AnnouncementRepository
) : IUseCase.Suspended.Output<List<Announcement>> {
    override suspend fun invoke(): List<Announcement> {
        // With no current program, an empty list is returned and the announcement repository is
        // never called.
        val program = programsRepository.currentProgram ?: return emptyList<Announcement>()
        // Only the program's id is passed on.
        return announcementRepository.getAnnouncementsByProgramId(program.id)
    }
}
