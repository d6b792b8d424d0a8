/*
 * Reads ranking campaigns from the data source and casts votes through a remote function call. The
 * reads turn every exception into null, so callers cannot tell a failure from having no campaign,
 * while voting passes the call's failure on.
 */
package com.tortelio.app.data.repositories.rankingCampaigns

import com.tortelio.app.data.dataSources.documentsDataSources.RankingCampaignsDataSource
import com.tortelio.app.data.model.rankingCampaign.RankingCampaign
import com.tortelio.app.data.repositories.functions.FunctionsService
import com.tortelio.app.data.repositories.functions.LookrFunction
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RankingCampaignsRepositoryImpl @Inject constructor(
    private val dataSource: RankingCampaignsDataSource,
    private val functionsService: FunctionsService,
) : RankingCampaignsRepository {

    override suspend fun getCurrentRankingCampaign(programId: String): RankingCampaign? {
        return try {
            // Only the first campaign returned is used, and none gives null.
            dataSource.currentRankingCampaigns(programId).firstOrNull()
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun getLastEndedRankingCampaigns(programId: String): RankingCampaign? {
        return try {
            // As above, only the first ended campaign is kept, and none or any exception gives
            // null.
            dataSource.lastEndedRankingCampaign(programId).firstOrNull()
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun vote(rankingCampaignId: String, actorId: String) {
        // getOrThrow rethrows any failure of the call, so the vote is either done or throws.
        functionsService.call(
            LookrFunction.RankingCampaignVoteCreate(
                rankingCampaignId,
                actorId,
            )
        ).getOrThrow()
    }
}
