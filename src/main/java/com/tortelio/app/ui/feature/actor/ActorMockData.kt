package com.tortelio.app.ui.feature.actor

import com.tortelio.app.models.Media
import com.tortelio.app.models.MediaType
import java.util.Date

/**
 * Builds five sample media in a nullable array, then returns them as a List<Media>. Every index is
 * set, so all five survive the null filter. An index left unset would be dropped silently. All
 * five share id "id", so anything keyed by id sees duplicates. Date() is taken each time this is
 * called.
 */
fun actorMediasMockData() = arrayOfNulls<Media>(5).run {
    set(
        0, Media(
            id = "id",
            type = MediaType.Long,
            title = "La soirée des enjeux, la dernière! Max 70 character...",
            duration = 0.0,
            media = "https://media.sample.example/images/cover.webp",
            thumbnail = "https://media.sample.example/images/cover.webp",
            publishedAt = Date(),
            program = "programId",
            commentsCount = 0,
            likesCount = 0
        )
    )
    set(
        1, Media(
            id = "id",
            type = MediaType.Long,
            title = "La soirée des enjeux, la dernière! Max 70 character...",
            duration = 0.0,
            media = "https://media.sample.example/images/cover.webp",
            thumbnail = "https://media.sample.example/images/cover.webp",
            publishedAt = Date(),
            program = "programId",
            commentsCount = 0,
            likesCount = 0
        )
    )
    set(
        2, Media(
            id = "id",
            type = MediaType.Long,
            title = "La soirée des enjeux, la dernière! Max 70 character...",
            duration = 0.0,
            media = "https://media.sample.example/images/cover.webp",
            thumbnail = "https://media.sample.example/images/cover.webp",
            publishedAt = Date(),
            program = "programId",
            commentsCount = 0,
            likesCount = 0
        )
    )
    set(
        3, Media(
            id = "id",
            type = MediaType.Long,
            title = "La soirée des enjeux, la dernière! Max 70 character...",
            duration = 0.0,
            media = "https://media.sample.example/images/cover.webp",
            thumbnail = "https://media.sample.example/images/cover.webp",
            publishedAt = Date(),
            program = "programId",
            commentsCount = 0,
            likesCount = 0
        )
    )
    set(
        4, Media(
            id = "id",
            type = MediaType.Long,
            title = "La soirée des enjeux, la dernière! Max 70 character...",
            duration = 0.0,
            media = "https://media.sample.example/images/cover.webp",
            thumbnail = "https://media.sample.example/images/cover.webp",
            publishedAt = Date(),
            program = "programId",
            commentsCount = 0,
            likesCount = 0
        )
    )
    // filterNotNull turns Array<Media?> into List<Media>, and as the last expression of run it is
    // the function's result.
    filterNotNull()
}
