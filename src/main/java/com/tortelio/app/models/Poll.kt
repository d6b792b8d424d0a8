/*
 * Abstract poll model with a schedule, choices, optional result counts and winner; isRunning reads
 * the clock on each access.
 */
package com.tortelio.app.models

import com.tortelio.app.data.model.polls.PollChoice
import java.util.Date

abstract class Poll (
    open val id: String,
    open val description: String,
    open val createdAt: Date,
    open val startsAt: Date,
    open val endsAt: Date,
    val choices: List<PollChoice>,
    val results: Map<String, Int>?,
    val winner: String? = null
) {
    val isRunning: Boolean
        get() {
            val now = Date().time
            // Both bounds are exclusive.
            return now > startsAt.time && now < endsAt.time
        }
}
