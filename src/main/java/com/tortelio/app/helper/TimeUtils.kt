/*
 * Turns millisecond durations into clock-style strings for video progress, video length and
 * countdowns. Each public formatter has a Composable overload that reads Resources from
 * LocalContext and delegates to a plain overload taking Resources directly. Every path ends in
 * formatTime, which splits milliseconds into hours, minutes and seconds and then applies the
 * pattern picked by the caller.
 */
package com.tortelio.app.helper

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import java.util.Date
import kotlin.math.ceil
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

object TimeUtils {

    /**
     * Clamps to zero, so a deadline already passed gives 0 instead of a negative value.
     */
    fun computeRemainingTimeMillis(until: Date) =
        (until.time - System.currentTimeMillis()).coerceAtLeast(0L)

    @Composable
    fun formatVideoElapsedTime(elapsedTimeMs: Long, durationMs: Long) =
        formatVideoElapsedTime(LocalContext.current.resources, elapsedTimeMs, durationMs)

    fun formatVideoElapsedTime(res: Resources, elapsedMs: Long, durationMs: Long): String {
        // Both halves share one format chosen from the total, so 59:30 into a 1:02:00 video shows
        // as 59:30 / 01:02:00.
        val timeFormat = if (durationMs >= 1.hours.inWholeMilliseconds) TimeFormat.TimeLong else TimeFormat.TimeShortPadded
        return formatTime(res, elapsedMs, timeFormat) + " / " + formatTime(res, durationMs, timeFormat)
    }

    @Composable
    fun formatVideoDuration(durationMs: Long) =
        formatVideoDuration(LocalContext.current.resources, durationMs)

    fun formatVideoDuration(res: Resources, durationMs: Long): String {
        val timeFormat = if (durationMs >= 1.hours.inWholeMilliseconds) TimeFormat.TimeLongPadded else TimeFormat.TimeShortPadded
        return formatTime(res, durationMs, timeFormat)
    }

    @Composable
    fun formatCountdown(remainingTimeMillis: Long, forceShowHours: Boolean = false) =
        formatCountdown(LocalContext.current.resources, remainingTimeMillis, forceShowHours)

    /**
     * Round up to nearest second
     */
    fun formatCountdown(res: Resources, remainingTimeMillis: Long, forceShowHours: Boolean = false): String {
        // Rounds up, e.g. 1001 ms becomes 2 seconds, so a countdown shows 00:00 only once nothing
        // remains.
        val seconds = ceil(remainingTimeMillis / 1000.0)
        // The hour test uses the rounded value: 3599500 ms rounds to 3600 s and formats as
        // 01:00:00.
        val timeFormat = if (forceShowHours || seconds * 1000 >= 1.hours.inWholeMilliseconds) TimeFormat.TimeLongPadded else TimeFormat.TimeShortPadded
        return formatTime(res, (seconds * 1000).toLong(), timeFormat)
    }

    @Composable
    fun formatTime(timeMillis: Long, format: TimeFormat) = formatTime(LocalContext.current.resources, timeMillis, format)

    fun formatTime(res: Resources, timeMillis: Long, format: TimeFormat): String {
        val millisInHour = 1.hours.inWholeMilliseconds
        // Integer division truncates, so leftover milliseconds below a full second are dropped.
        val hours = timeMillis / millisInHour
        val minutes = (timeMillis % millisInHour) / 1.minutes.inWholeMilliseconds
        val seconds = (timeMillis % 1.minutes.inWholeMilliseconds) / 1.seconds.inWholeMilliseconds
        val formatted = when (format) {
            TimeFormat.TimeLong, TimeFormat.TimeLongPadded -> "%02d:%02d:%02d".format(hours, minutes, seconds)
            // Short formats fold hours into minutes, e.g. 3723000 ms becomes 62:03.
            TimeFormat.TimeShort, TimeFormat.TimeShortPadded -> "%02d:%02d".format(hours * 60 + minutes, seconds)
        }
        // Only TimeLong drops a zero hour field; TimeLongPadded keeps the leading 00.
        return if (format == TimeFormat.TimeLong && hours == 0L) {
            // remove leading 00: at the beginning
            formatted.substring(3)
        } else {
            formatted
        }
    }
}
