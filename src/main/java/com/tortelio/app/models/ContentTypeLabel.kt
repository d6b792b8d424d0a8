/*
 * Enumerates the content label kinds used with kotlinx serialization.
 */
package com.tortelio.app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ContentTypeLabel {
    /**
     * Each constant is encoded as its SerialName string, so renaming a constant leaves the encoded
     * value unchanged.
     */
    @SerialName("videos") Videos,
    @SerialName("videosCategory") VideosCategory,
    @SerialName("videosActor") VideosActor,
    @SerialName("categories") Categories,
    @SerialName("actors") Actors,
    @SerialName("actorRanking") ActorRanking,
}
