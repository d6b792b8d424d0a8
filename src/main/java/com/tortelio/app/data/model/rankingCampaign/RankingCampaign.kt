/*
 * Serializable ranking campaign whose endsAt date goes through DateSerializer and whose running
 * state is derived from two flags.
 */
package com.tortelio.app.data.model.rankingCampaign

import com.tortelio.app.data.serializer.DateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class RankingCampaign(
    val id: String,
    val hasStarted: Boolean,
    val isEnded: Boolean,
    @Serializable(with = DateSerializer::class)
    val endsAt: Date? = null,
    val voteDuration: Int,
    val votesTotal: Int,
    val votesDetails: Map<String, VoteDetails>?,
    val isHidden: Boolean = true
) {
    /**
     * False before start and after end.
     */
    val isRunning get() = hasStarted && !isEnded
}
