/*
 * Declares program access: a flow of all programs or of one program, each wrapped in Result, plus
 * a held list and a current program.
 */
package com.tortelio.app.data.repositories.program

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.model.program.Program
import kotlinx.coroutines.flow.Flow

interface ProgramsRepository {

    fun getPrograms(): Flow<Result<List<Program>>>

    var programs: List<Program>

    var currentProgram: Program?

    fun getProgram(programId: String): Flow<Result<Program>>
}
