/*
 * Holds a serializable content rail and filters rail items down to those ranked in a campaign.
 */
package com.tortelio.app.models

import com.tortelio.app.data.model.rankingCampaign.RankingCampaign
import kotlinx.serialization.Serializable

@Serializable
data class Rail(
    val id: String = "",
    val contentType: ContentType,
    val title: String,
    val program: String,
    val rank: Int,
    val topContent: Boolean = false,
    val visibility: RailVisibility,
    val itemsContent: List<ItemsContent>? = null
)

fun List<ItemsContent>.sortedByVotePosition(rankingCampaign: RankingCampaign?): List<ItemsContent> {
    /**
     * Items keep their input order; with a null campaign every item is dropped by the first
     * filter.
     */
    return this
        .filter { rankingCampaign?.votesDetails?.containsKey(it.id) == true }
        .filter { it.state == ActorState.ONGOING && it.isGuest != true }
        .filter { content ->
            val position = rankingCampaign?.votesDetails?.get(content.id)?.position ?: 0

            // Visible campaigns keep positions 0 to 9, so 10 is dropped; hidden ones keep any
            // non-negative position.
            return@filter if (rankingCampaign?.isHidden == true) {
                position >= 0
            } else {
                position in 0..9
            }
        }
}
