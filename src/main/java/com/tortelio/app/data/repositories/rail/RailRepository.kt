/*
 * Declares rail access: a held list and a suspending per-program lookup.
 */
package com.tortelio.app.data.repositories.rail

import com.tortelio.app.models.Rail

interface RailRepository {
    var rails: List<Rail>
    suspend fun getRailsByProgramId(programId: String): List<Rail>
}
