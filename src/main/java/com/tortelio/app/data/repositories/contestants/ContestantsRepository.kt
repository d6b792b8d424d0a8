/*
 * Declares contestant access as Actor models: a Flow of the whole list, plus suspend lookups by id
 * or program.
 */
package com.tortelio.app.data.repositories.contestants

import com.tortelio.app.models.Actor
import kotlinx.coroutines.flow.Flow

interface ContestantsRepository {
    fun getContestantsFlow(): Flow<List<Actor>>
    /**
     * Null for an unknown id.
     */
    suspend fun getContestantById(id: String): Actor?
    suspend fun getContestantsByProgramId(programId: String): List<Actor>
}
