/*
 * Casts one actor's vote in a ranking campaign by passing both ids unchanged to the repository,
 * and returns no result.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.rankingCampaigns.RankingCampaignsRepository
import javax.inject.Inject

class VoteRankingCampaignUseCase @Inject constructor(
    private val rankingCampaignRepository: RankingCampaignsRepository
) : IUseCase.Suspended.Input<VoteRankingCampaignUseCase.Input> {
    data class Input(
        val rankingCampaignId: String,
        val actorId: String
    )

    override suspend operator fun invoke(input: Input) {
        rankingCampaignRepository.vote(input.rankingCampaignId, input.actorId)
    }
}
