package com.tortelio.app.domain

import com.tortelio.app.data.model.rankingCampaign.RankingCampaign
import com.tortelio.app.data.repositories.rankingCampaigns.RankingCampaignsRepository
import javax.inject.Inject

class GetCurrentRankingCampaignUseCase @Inject constructor(
    private val rankinCampaignsRepository: RankingCampaignsRepository,
    private val getCurrentProgramUseCase: GetCurrentProgramUseCase,
) : IUseCase.Suspended.Output<RankingCampaign?> {

    /**
     * Returns null when there is no current program, or when neither an ongoing nor a last ended
     * campaign is found.
     */
    override suspend fun invoke(): RankingCampaign? {
        val program = getCurrentProgramUseCase()

        // Both lookups below need program.id.
        if (program == null) return null

        // Try to get current campaign
        val current = rankinCampaignsRepository.getCurrentRankingCampaign(program.id)

        // If we find it, return it
        if (current != null) return current

        // Otherwise fall back to the last ended campaign
        return rankinCampaignsRepository.getLastEndedRankingCampaigns(program.id)
    }

}
