/*
 * Turns a Date into display text for a given context by choosing one DateUtils formatter per
 * context. For the poll contexts it wraps the formatted text in a localized string, which is why
 * the function must be Composable.
 */
package com.tortelio.app.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortelio.app.R
import com.tortelio.app.helper.DateFormat
import com.tortelio.app.helper.DateUtils
import java.util.Date

@Composable
fun Date.format(
    context: DateFormatContext,
): String {
    // The when is exhaustive over the enum, so a new DateFormatContext entry will not compile
    // until it gets a branch here.
    return when (context) {
        DateFormatContext.CommentPublishedAt -> DateUtils.formatDateRange(this)
        DateFormatContext.PollRemainingTime -> stringResource(
            id = R.string.notification_poll_remaining_time,
            DateUtils.formatDateRangeDetailed(this)
        )

        DateFormatContext.MediaPublicationDate -> DateUtils.formatDate(this, DateFormat.DateShort)
        DateFormatContext.NotificationPollEndedAt -> stringResource(
            id = R.string.notification_poll_ended_at,
            DateUtils.formatDate(this, DateFormat.DateTimeShortPadded)
        )
    }
}
