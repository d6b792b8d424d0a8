/*
 * Chooses how the middle of a chat message item is drawn, handing the work to a MessageFormatter
 * read from a CompositionLocal. Unless a caller provides another formatter,
 * GetStreamMessageFormatter is used. Each message goes to exactly one of three formatter methods:
 * poll, emoji-only, or regular content.
 */
package com.tortelio.app.ui.components.chat.getstream

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import io.getstream.chat.android.client.utils.message.MessageUtils
import io.getstream.chat.android.compose.state.mediagallerypreview.MediaGalleryPreviewResult
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.Poll
import io.getstream.chat.android.models.Vote
import io.getstream.chat.android.ui.common.state.messages.list.GiphyAction
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState
import io.getstream.chat.android.ui.common.state.messages.poll.PollSelectionType

/**
 * CompositionLocal for message formatters.
 * Defaults to [GetStreamMessageFormatter].
 */
public val LocalMessageFormatter: ProvidableCompositionLocal<MessageFormatter> =
    compositionLocalOf { GetStreamMessageFormatter() }

/**
 * The poll check runs first, so a poll message takes the poll path even if
 * isEmojiOnlyWithoutBubble would also accept it. The poll callbacks have no defaults and must be
 * supplied; the other handlers default to no-ops, and onLinkClick defaults to null.
 */
@Composable
internal fun MessageItemCenterContent(
    messageItem: MessageItemState,
    onMessageClick: (Message) -> Unit = {},
    onGiphyActionClick: (GiphyAction) -> Unit = {},
    onReplyClick: (Message) -> Unit = {},
    onLinkClick: ((Message, String) -> Unit)? = null,
    onMediaPreviewResult: (MediaGalleryPreviewResult?) -> Unit = {},
    onPollUpdated: (Message, Poll) -> Unit,
    onCastVote: (Message, Poll, Option) -> Unit,
    onRemoveVote: (Message, Poll, Vote) -> Unit,
    selectPoll: (Message, Poll, PollSelectionType) -> Unit,
    onClosePoll: (String) -> Unit,
) {
    // Because compositionLocalOf is used, providing a different formatter recomposes this call.
    val messageFormatter = LocalMessageFormatter.current
    if (MessageUtils.isPoll(messageItem.message)) {
        // The poll path gets the poll callbacks plus onMessageClick, but no giphy, reply, link or
        // media-preview handlers.
        messageFormatter.FormatPollContent(
            messageItem,
            Modifier,
            onPollUpdated,
            onCastVote,
            onRemoveVote,
            selectPoll,
            onClosePoll,
            onMessageClick,
        )
    } else if (isEmojiOnlyWithoutBubble(messageItem.message)) {
        // Receives the empty Modifier companion, so no size or padding is applied at this level.
        messageFormatter.FormatEmojiContent(
            messageItem,
            Modifier,
            onMessageClick,
            onGiphyActionClick,
            onReplyClick,
            onLinkClick,
            onMediaPreviewResult,
        )
    } else {
        messageFormatter.FormatRegularContent(
            messageItem,
            Modifier,
            onMessageClick,
            onGiphyActionClick,
            onReplyClick,
            onLinkClick,
            onMediaPreviewResult,
        )
    }
}
