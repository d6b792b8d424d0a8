/*
 * Holds a serializable live poll with its state flags, choices, optional results and winner, plus
 * two durations that the getters below expose as countdown values.
 */
package com.tortelio.app.data.model.polls

import com.tortelio.app.models.Live
import kotlinx.serialization.Serializable

@Serializable
data class LivePoll(
    val id: String,
    val description: String,
    val hasStarted: Boolean,
    val isEnded: Boolean,
    val answersDuration: Int,
    val resultsDuration: Int,
    val choices: List<PollChoice>,
    val results: Map<String, Int>? = null,
    val winner: String? = null,
    val live: Live? = null
) {
    /**
     * Fixed at 5 for every poll, whatever its durations are.
     */
    val countDownStart: Int get() = 5 
    val countDownChoices: Int get() = answersDuration
    val countDownShowResults: Int get() = resultsDuration
}
