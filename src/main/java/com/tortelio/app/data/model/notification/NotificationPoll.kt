/*
 * Poll subclass that passes every field to Poll unchanged and adds a clock-based check of whether
 * results may be shown.
 */
package com.tortelio.app.data.model.notification

import com.tortelio.app.data.model.polls.PollChoice
import com.tortelio.app.models.Poll
import java.util.Date

class NotificationPoll(
    id: String,
    description: String,
    createdAt: Date,
    startsAt: Date,
    endsAt: Date,
    choices: List<PollChoice>,
    results: Map<String, Int>?,
    winner: String?
) : Poll(id, description, createdAt, startsAt, endsAt, choices, results, winner) {
    /**
     * Re-read from the system clock on each access, so it still returns false when the current
     * millis equal endsAt.
     */
    val areResultsAvailable: Boolean
        get() = System.currentTimeMillis() > endsAt.time
}
