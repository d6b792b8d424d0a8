/*
 * Returns four Announcement values with the same message and the same first four positional
 * arguments: an empty string, one shared UUID-form string and two nulls. The first three carry an
 * identical image Uri and the last has image = null, so both the image and the no-image layouts
 * get data. The first is published at Timestamp(0L, 0), the epoch, and the other three at
 * 1000000000 seconds with zero nanoseconds, so sorting by publishedAt puts the first one earliest
 * and leaves the other three tied.
 */
package com.tortelio.app.ui.feature.activities.data

import android.net.Uri
import com.google.firebase.Timestamp
import com.tortelio.app.models.Announcement

/**
 * Each call parses the image strings again and builds a new list of new objects.
 */
fun mockDataAnnouncements() = listOf(
    Announcement(
        "",
        "1c628fce-178a-4c16-bd65-ee6d3aef79b7",
        null,
        null,
        image = Uri.parse("https://firebasestorage.googleapis.com/v0/b/sample-project.example/o/announcements%2F3cd1c8c5-0bac-487f-b12e-2acbd2370fca.jpeg?alt=media&token=YOUR_STORAGE_TOKEN"),
        title = "Marc est éliminé!",
        message = "Le couple de l’année – Inès et Paul.  Title max-character (66)",
        publishedAt = Timestamp(0L, 0)
    ),
    Announcement(
        "",
        "1c628fce-178a-4c16-bd65-ee6d3aef79b7",
        null,
        null,
        image = Uri.parse("https://firebasestorage.googleapis.com/v0/b/sample-project.example/o/announcements%2F3cd1c8c5-0bac-487f-b12e-2acbd2370fca.jpeg?alt=media&token=YOUR_STORAGE_TOKEN"),
        title = "Le résumé des épreuves",
        message = "Le couple de l’année – Inès et Paul.  Title max-character (66)",
        publishedAt = Timestamp(1000000000L, 0)
    ),
    Announcement(
        "",
        "1c628fce-178a-4c16-bd65-ee6d3aef79b7",
        null,
        null,
        image = Uri.parse("https://firebasestorage.googleapis.com/v0/b/sample-project.example/o/announcements%2F3cd1c8c5-0bac-487f-b12e-2acbd2370fca.jpeg?alt=media&token=YOUR_STORAGE_TOKEN"),
        title = "Le résumé des épreuves",
        message = "Le couple de l’année – Inès et Paul.  Title max-character (66)",
        publishedAt = Timestamp(1000000000L, 0)
    ),
    Announcement(
        "",
        "1c628fce-178a-4c16-bd65-ee6d3aef79b7",
        null,
        null,
        image = null,
        title = "Le résumé des épreuves",
        message = "Le couple de l’année – Inès et Paul.  Title max-character (66)",
        publishedAt = Timestamp(1000000000L, 0)
    )
)
