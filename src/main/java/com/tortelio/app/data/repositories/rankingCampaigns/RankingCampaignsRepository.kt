/*
 * Declares per-program lookups of the current and last ended ranking campaign, each returning a
 * nullable campaign, and a vote by an actor.
 */
package com.tortelio.app.data.repositories.rankingCampaigns

import com.tortelio.app.data.model.rankingCampaign.RankingCampaign

interface RankingCampaignsRepository {
    suspend fun getCurrentRankingCampaign(programId: String): RankingCampaign?
    suspend fun getLastEndedRankingCampaigns(programId: String): RankingCampaign?
    suspend fun vote(rankingCampaignId: String, actorId: String)
}
