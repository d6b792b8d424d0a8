/*
 * Suspending contract for fetching a program's announcements; the id may be null.
 */
package com.tortelio.app.data.repositories.announcement

import com.tortelio.app.models.Announcement

interface AnnouncementRepository {
    suspend fun getAnnouncementsByProgramId(programId: String?): List<Announcement>
}
