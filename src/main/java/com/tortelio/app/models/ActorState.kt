/*
 * Lifecycle states of an actor, with lowercase names used when serialized.
 */
package com.tortelio.app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ActorState {
    @SerialName("ongoing") ONGOING,

    @SerialName("old") OLD,

    @SerialName("upcoming") UPCOMING,
}
