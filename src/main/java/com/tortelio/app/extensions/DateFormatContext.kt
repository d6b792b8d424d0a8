/*
 * Names the places a date is shown; each entry selects one formatting branch.
 */
package com.tortelio.app.extensions

enum class DateFormatContext {
    CommentPublishedAt,
    PollRemainingTime,
    MediaPublicationDate,
    NotificationPollEndedAt
}
