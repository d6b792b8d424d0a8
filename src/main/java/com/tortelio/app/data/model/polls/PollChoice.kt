package com.tortelio.app.data.model.polls

import kotlinx.serialization.Serializable

/**
 * One answer of a poll. The vote is sent with id; name is the text shown, e.g. "A. Jean".
 */
@Serializable
data class PollChoice(
    val id: String,
    val name: String
)
