/*
 * Chooses how formatTime lays out a duration: with or without an hour field, and whether an empty
 * hour field is dropped.
 */
package com.tortelio.app.helper

import androidx.annotation.StringRes
import com.tortelio.app.R

enum class TimeFormat(@StringRes val resId: Int) {
    TimeLong(R.string.time_format_long),
    TimeLongPadded(R.string.time_format_long_padded),
    TimeShort(R.string.time_format_short),
    TimeShortPadded(R.string.time_format_short_padded),
}
