/*
 * Formats milliseconds as minutes:seconds, e.g. 125000 gives 2:05; hours stay in the minute count.
 */
package com.tortelio.app.ui.old

import java.util.concurrent.TimeUnit

fun Long.formatMillis(): String {
    val millis = this
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
    // Seconds left over after the whole minutes.
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
        TimeUnit.MILLISECONDS.toMinutes(
            millis
        )
    )

    return String.format("%d:%02d", minutes, seconds)
}
