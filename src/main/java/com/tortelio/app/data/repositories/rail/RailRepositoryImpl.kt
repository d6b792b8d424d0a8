/*
 * Fetches rails for a program by delegating to the rails data source, and keeps an in-memory rails
 * list.
 */
package com.tortelio.app.data.repositories.rail

import com.tortelio.app.data.dataSources.documentsDataSources.RailsDataSource
import com.tortelio.app.models.Rail
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RailRepositoryImpl @Inject constructor(
    private val railsDataSource: RailsDataSource,
) : RailRepository {
    /**
     * getRailsByProgramId does not fill this, so it stays empty until a caller assigns it.
     */
    override var rails: List<Rail> = emptyList()

    override suspend fun getRailsByProgramId(programId: String): List<Rail> {
        return railsDataSource.getRails(programId)
    }
}
