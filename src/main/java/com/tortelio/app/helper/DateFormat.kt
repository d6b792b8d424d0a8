/*
 * Date patterns, each backed by a string resource holding the format.
 */
package com.tortelio.app.helper

import com.tortelio.app.R

enum class DateFormat(val resId: Int) {
    DateShort(R.string.date_format_short),
    DateTimeShortPadded(R.string.datetime_format_short_padded)
}
