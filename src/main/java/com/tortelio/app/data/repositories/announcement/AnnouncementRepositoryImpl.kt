/*
 * Implements the announcement lookup by passing the program id, null included, straight to the
 * injected data source and returning its list as is.
 */
package com.tortelio.app.data.repositories.announcement

import com.tortelio.app.data.dataSources.documentsDataSources.AnnouncementsDataSource
import com.tortelio.app.models.Announcement
import javax.inject.Inject

class AnnouncementRepositoryImpl @Inject constructor(
    private val announcementsDataSource: AnnouncementsDataSource
) : AnnouncementRepository {
    override suspend fun getAnnouncementsByProgramId(programId: String?): List<Announcement> =
        announcementsDataSource.getAnnouncements(programId)
}
