/*
 * Implements ContestantsRepository by handing every call to ActorsDataSource. The flow and the id
 * lookup pass its results and errors through unchanged, while the program lookup converts
 * Firestore errors.
 */
package com.tortelio.app.data.repositories.contestants

import com.google.firebase.firestore.FirebaseFirestoreException
import com.tortelio.app.data.dataSources.documentsDataSources.ActorsDataSource
import com.tortelio.app.data.repositories.OhoException
import com.tortelio.app.models.Actor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ContestantsRepositoryImpl @Inject constructor(
    private val actorsDataSource: ActorsDataSource
): ContestantsRepository {
    override fun getContestantsFlow(): Flow<List<Actor>> {
       return actorsDataSource.contestantsFlow()
    }

    override suspend fun getContestantById(id: String): Actor? {
        return actorsDataSource.getContestantById(id)
    }

    override suspend fun getContestantsByProgramId(programId: String): List<Actor> {
        return try {
            actorsDataSource.getContestantsByProgramId(programId)
        }catch (e: FirebaseFirestoreException){
            // A Firestore failure reaches callers as OhoException.ParseError built from the
            // message text only; a null message becomes the string "null" through toString.
            throw OhoException.ParseError(e.message.toString())
        }
    }
}
