/*
 * Returns a fixed sample list of Media values without calling GetCategorieByIdUseCase, which fits
 * the list type that CategoryViewModel.State.medias holds. Every entry uses MediaType.Long, one
 * program value, and one URL for both media and thumbnail.
 */
package com.tortelio.app.ui.feature.category

import com.tortelio.app.models.Media
import com.tortelio.app.models.MediaType
import java.util.Date

/**
 * Builds five identical Media values with zero duration, comments and likes and no tags. Each call
 * creates new Date() values, so the dates are the moment of the call, not a fixed time.
 */
fun categoryMediasMockData(): List<Media> {
    // Each entry is written out in full, so changing the sample means editing all five blocks the
    // same way. No entry passes isActive, so each takes whatever default the Media constructor
    // declares. CategoryViewModel.load drops only media whose isActive is false, so that default
    // decides whether these values would survive its filter. The comma after the last element is
    // legal Kotlin and changes nothing.
    return listOf(
        Media(
            id = "id",
            type = MediaType.Long,
            program = "programId",
            title = "Le couple de l’année – Nora et Paul.  Title max-character (66)",
            duration = 0.0,
            media = "https://cdn.example/media/cover.webp",
            thumbnail = "https://cdn.example/media/cover.webp",
            commentsCount = 0,
            likesCount = 0,
            tags = emptyList(),
            publishedAt = Date()
        ),
        Media(
            id = "id",
            type = MediaType.Long,
            program = "programId",
            title = "Le couple de l’année – Nora et Paul.  Title max-character (66)",
            duration = 0.0,
            media = "https://cdn.example/media/cover.webp",
            thumbnail = "https://cdn.example/media/cover.webp",
            commentsCount = 0,
            likesCount = 0,
            tags = emptyList(),
            publishedAt = Date()
        ),
        Media(
            id = "id",
            type = MediaType.Long,
            program = "programId",
            title = "Le couple de l’année – Nora et Paul.  Title max-character (66)",
            duration = 0.0,
            media = "https://cdn.example/media/cover.webp",
            thumbnail = "https://cdn.example/media/cover.webp",
            commentsCount = 0,
            likesCount = 0,
            tags = emptyList(),
            publishedAt = Date()
        ),
        Media(
            id = "id",
            type = MediaType.Long,
            program = "programId",
            title = "Le couple de l’année – Nora et Paul.  Title max-character (66)",
            duration = 0.0,
            media = "https://cdn.example/media/cover.webp",
            thumbnail = "https://cdn.example/media/cover.webp",
            commentsCount = 0,
            likesCount = 0,
            tags = emptyList(),
            publishedAt = Date()
        ),
        Media(
            id = "id",
            type = MediaType.Long,
            program = "programId",
            title = "Le couple de l’année – Nora et Paul.  Title max-character (66)",
            duration = 0.0,
            media = "https://cdn.example/media/cover.webp",
            thumbnail = "https://cdn.example/media/cover.webp",
            commentsCount = 0,
            likesCount = 0,
            tags = emptyList(),
            publishedAt = Date()
        ),
    )
}
