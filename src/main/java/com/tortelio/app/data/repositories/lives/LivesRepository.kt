/*
 * Declares the operations for reading a program's lives, observing single or active lives as flows
 * of results, and recording which live the user selected.
 */
package com.tortelio.app.data.repositories.lives

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.models.Live
import com.tortelio.app.models.LiveType

import kotlinx.coroutines.flow.Flow

interface LivesRepository {

    suspend fun programLive(programId: String, liveType: LiveType): Live?

    suspend fun getLivesFlow(programId: String): Flow<Result<List<Live>>>

    fun getLiveFlow(liveId: String): Flow<Result<Live>>

    val activeLivesFlow: Flow<Result<List<Live>>>

    suspend fun selectLive(liveId: String)
}
