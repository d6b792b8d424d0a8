/*
 * Serves program data by forwarding flow requests to the programs data source, while the current
 * program is read from and written to the DAO.
 */
package com.tortelio.app.data.repositories.program

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.dataSources.documentsDataSources.ProgramsDataSource
import com.tortelio.app.data.database.ProgramDao
import com.tortelio.app.data.model.program.Program
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class ProgramsRepositoryImpl @Inject constructor(
    private val programsDataSource: ProgramsDataSource,
    private val programDao: ProgramDao,
) : ProgramsRepository {

    /**
     * Held only in memory; nothing here fills it, so it stays empty until a caller assigns it.
     */
    override var programs: List<Program> = emptyList()

    /**
     * No backing field, so every read and write goes straight to the DAO.
     */
    override var currentProgram: Program?
        get() = programDao.currentProgram
        set(value) {
            programDao.currentProgram = value
        }

    override fun getPrograms(): Flow<Result<List<Program>>> {
        return programsDataSource.programsFlow()
    }

    override fun getProgram(programId: String): Flow<Result<Program>> {
        return programsDataSource.programFlow(programId)
    }
}
