/*
 * Variants that choose how a time value is formatted for different screens.
 */
package com.tortelio.app.extensions

sealed class TimeFormatContext {
    data class MediaTimeElapsed(val durationMs: Long) : TimeFormatContext()
    data object SearchResultMediaDuration : TimeFormatContext()
    data object PollCountDown : TimeFormatContext()
    data object NextLiveCountDown : TimeFormatContext()
}
