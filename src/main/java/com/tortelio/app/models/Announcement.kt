/*
 * Holds one announcement, serializable with custom serializers for its Uri image and Firebase
 * Timestamp. Its type depends on which optional reference is set. readablePublishedAt compares
 * publishedAt with the device's current local time to build a French relative label, using the two
 * file-level formatters for the most recent days.
 */
package com.tortelio.app.models

import android.net.Uri
import com.google.firebase.Timestamp
import com.tortelio.app.data.serializer.TimeStampSerializer
import com.tortelio.app.data.serializer.UriSerializer
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.time.temporal.ChronoUnit
import kotlinx.serialization.Serializable

@Serializable
data class Announcement(
    val id: String,
    val program: String,
    val actor: Actor?,
    val media: Media?,
    @Serializable(with = UriSerializer::class)
    val image: Uri?,
    val title: String,
    val message: String,
    @Serializable(with = TimeStampSerializer::class)
    val publishedAt: Timestamp,
    val isActive: Boolean? = null
) {
    /**
     * Media takes precedence, so an announcement with both media and actor counts as Media.
     */
    val type: TypeAnnouncement
        get() = when {
            this.media != null -> TypeAnnouncement.Media
            this.actor != null -> TypeAnnouncement.Actor
            else -> TypeAnnouncement.Default
        }

    val readablePublishedAt: String
        get() {
            // Converted to the system default zone so the calendar-day check uses the device's
            // clock.
            val localDateTime = this.publishedAt
                .toDate()
                .toInstant()
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime()
            val current = LocalDateTime.now()

            val days = ChronoUnit.DAYS.between(localDateTime, current)
            val months = ChronoUnit.MONTHS.between(localDateTime, current)
            val years = ChronoUnit.YEARS.between(localDateTime, current)

            return when {
                // Zero whole days is not enough on its own: a post from 23:00 seen at 08:00 the
                // next day gives days 0 but a different dayOfYear, so it falls to the yesterday
                // branch.
                days == 0L && current.dayOfYear == localDateTime.dayOfYear ->
                    todayFormatter.format(localDateTime)

                days <= 1 -> yesterdayFormatter.format(localDateTime)

                // For example, a post from 72 hours ago gives days 3 and the label Il y a 3 jours.
                2 <= days && days < 31 -> "Il y a $days jours"

                1 <= months && months < 12 -> "Il y a $months mois"

                else -> "Il y a $years an(s)"
            }
        }
}

/**
 * Hour and minute are padded to two digits, so 9:05 prints as Aujourd'hui à 09h05.
 */
private val todayFormatter = DateTimeFormatterBuilder()
    .appendLiteral("Aujourd'hui à ")
    .appendValue(ChronoField.HOUR_OF_DAY, 2)
    .appendLiteral('h')
    .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
    .toFormatter()

private val yesterdayFormatter = DateTimeFormatterBuilder()
    .appendLiteral("Hier à ")
    .appendValue(ChronoField.HOUR_OF_DAY, 2)
    .appendLiteral('h')
    .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
    .toFormatter()
