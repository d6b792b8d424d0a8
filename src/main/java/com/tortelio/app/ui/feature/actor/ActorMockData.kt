package com.tortelio.app.ui.feature.actor

import com.tortelio.app.models.Media
import com.tortelio.app.models.MediaType
import java.util.Date

/**
 * Builds five sample media in a nullable array, then returns them as a List<Media>. Every index is
 * set, so all five survive the null filter. An index left unset would be dropped silently. All
 * five share uid "id", so anything keyed by uid sees duplicates. Date() is taken each time this is
 * called.
 */
fun actorMediasMockData() = arrayOfNulls<Media>(5).run {
    set(
        0, Media(
            uid = "id",
            type = MediaType.Long,
            title = "La soirée des enjeux, la dernière! Max 70 character...",
            videoDuration = 0.0,
            audioUrl = "https://media.sample.example/images/cover.webp",
            photoUrl = "https://media.sample.example/images/cover.webp",
            createdAt = Date(),
            programId = "programId"
        )
    )
    set(
        1, Media(
            uid = "id",
            type = MediaType.Long,
            title = "La soirée des enjeux, la dernière! Max 70 character...",
            videoDuration = 0.0,
            audioUrl = "https://media.sample.example/images/cover.webp",
            photoUrl = "https://media.sample.example/images/cover.webp",
            createdAt = Date(),
            programId = "programId"
        )
    )
    set(
        2, Media(
            uid = "id",
            type = MediaType.Long,
            title = "La soirée des enjeux, la dernière! Max 70 character...",
            videoDuration = 0.0,
            audioUrl = "https://media.sample.example/images/cover.webp",
            photoUrl = "https://media.sample.example/images/cover.webp",
            createdAt = Date(),
            programId = "programId"
        )
    )
    set(
        3, Media(
            uid = "id",
            type = MediaType.Long,
            title = "La soirée des enjeux, la dernière! Max 70 character...",
            videoDuration = 0.0,
            audioUrl = "https://media.sample.example/images/cover.webp",
            photoUrl = "https://media.sample.example/images/cover.webp",
            createdAt = Date(),
            programId = "programId"
        )
    )
    set(
        4, Media(
            uid = "id",
            type = MediaType.Long,
            title = "La soirée des enjeux, la dernière! Max 70 character...",
            videoDuration = 0.0,
            audioUrl = "https://media.sample.example/images/cover.webp",
            photoUrl = "https://media.sample.example/images/cover.webp",
            createdAt = Date(),
            programId = "programId"
        )
    )
    // filterNotNull turns Array<Media?> into List<Media>, and as the last expression of run it is
    // the function's result.
    filterNotNull()
}
