/*
 * Serializable vote result; percentage, position and vote count may each be absent.
 */
package com.tortelio.app.data.model.rankingCampaign

import kotlinx.serialization.Serializable

@Serializable
data class VoteDetails(
    val percentage: Float?,
    val position: Int?,
    val votesCount: Int?
)
