/*
 * Formats a Long time value as readable text for a context. The Composable overload takes
 * Resources from LocalContext, and the plain overload, usable outside composition, picks the
 * TimeUtils formatter.
 */
package com.tortelio.app.extensions

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.tortelio.app.helper.TimeUtils

@Composable
fun Long.getReadableTime(
    context: TimeFormatContext,
): String {
    val resources = LocalContext.current.resources
    return getReadableTime(resources, context)
}

fun Long.getReadableTime(
    res: Resources,
    context: TimeFormatContext,
): String {
    return when (context) {
        TimeFormatContext.SearchResultMediaDuration -> TimeUtils.formatVideoDuration(res, this)
        // Only the live countdown passes true as the third argument, while the poll countdown uses
        // the default.
        TimeFormatContext.NextLiveCountDown -> TimeUtils.formatCountdown(res, this, true)
        TimeFormatContext.PollCountDown -> TimeUtils.formatCountdown(res, this)
        is TimeFormatContext.MediaTimeElapsed -> TimeUtils.formatVideoElapsedTime(res, this, context.durationMs)
    }
}
