/*
 * Renders every slot of MessageFormatter for a Stream chat message list by forwarding the state,
 * modifier and callbacks it receives to a matching default or Stream-provided composable.
 * Separator, system-message and loading slots take only item state. Leading, header, footer and
 * trailing slots run as extensions of the caller's RowScope or ColumnScope. The list decides which
 * of the poll, emoji or regular content slots to call for a message. Only the poll slot adds logic
 * of its own: a keyed effect that reports the current poll upward alongside drawing it. No state
 * is kept between calls, so the slots do not depend on each other or on call order.
 */
package com.tortelio.app.ui.components.chat.getstream

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import io.getstream.chat.android.compose.state.mediagallerypreview.MediaGalleryPreviewResult
import io.getstream.chat.android.compose.ui.components.messages.PollMessageContent
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.Poll
import io.getstream.chat.android.models.ReactionSorting
import io.getstream.chat.android.models.Vote
import io.getstream.chat.android.ui.common.state.messages.list.DateSeparatorItemState
import io.getstream.chat.android.ui.common.state.messages.list.GiphyAction
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState
import io.getstream.chat.android.ui.common.state.messages.list.SystemMessageItemState
import io.getstream.chat.android.ui.common.state.messages.list.ThreadDateSeparatorItemState
import io.getstream.chat.android.ui.common.state.messages.list.UnreadSeparatorItemState
import io.getstream.chat.android.ui.common.state.messages.poll.PollSelectionType

/**
 * The class is open and its overrides stay open, so a subclass can replace any single slot and
 * inherit the forwarding for all the others.
 */
open class GetStreamMessageFormatter : MessageFormatter {
    @Composable
    override fun FormatUnreadSeparatorContent(unreadSeparatorItemState: UnreadSeparatorItemState) {
        DefaultMessageUnreadSeparatorContent(unreadSeparatorItemState = unreadSeparatorItemState)
    }

    @Composable
    override fun FormatThreadSeparatorContent(threadSeparatorItemState: ThreadDateSeparatorItemState) {
        DefaultMessageThreadSeparatorContent(threadSeparatorItemState = threadSeparatorItemState)
    }

    @Composable
    override fun FormatSystemMessageContent(systemMessageItemState: SystemMessageItemState) {
        DefaultSystemMessageContent(systemMessageItemState = systemMessageItemState)
    }

    @Composable
    override fun FormatDateSeparatorContent(separatorItemState: DateSeparatorItemState) {
        DefaultMessageDateSeparatorContent(dateSeparatorItemState = separatorItemState)
    }

    /**
     * The RowScope receiver is handed on as scope, so the leading content is built against the
     * caller's row. The nullable onClick becomes the avatar click handler as it is, null included.
     */
    @Composable
    override fun RowScope.FormatLeading(
        item: MessageItemState,
        onClick: (() -> Unit)?,
    ) {
        DefaultMessageItemLeadingContent(
            scope = this,
            item = item,
            onUserAvatarClick = onClick,
        )
    }

    @Composable
    override fun ColumnScope.FormatHeader(
        item: MessageItemState,
        reactionSorting: ReactionSorting,
        onReactionsClick: (Message) -> Unit,
    ) {
        DefaultMessageItemHeaderContent(
            item = item,
            reactionSorting = reactionSorting,
            onReactionsClick = onReactionsClick,
        )
    }

    /**
     * Like the leading slot, this passes its ColumnScope receiver on explicitly as scope.
     */
    @Composable
    override fun ColumnScope.FormatFooter(
        item: MessageItemState,
    ) {
        DefaultMessageItemFooterContent(
            scope = this,
            item = item,
        )
    }

    @Composable
    override fun RowScope.FormatTrailing(
        item: MessageItemState,
        onClick: (() -> Unit)?,
    ) {
        DefaultMessageItemTrailingContent(item = item)
    }

    @Composable
    override fun ColumnScope.FormatLoadingMoreContent() {
        DefaultMessagesLoadingMoreIndicator()
    }

    /**
     * onPollUpdated is never given to PollMessageContent and is reached only through the effect
     * below, while the other poll callbacks are forwarded unchanged.
     */
    @Composable
    override fun FormatPollContent(
        item: MessageItemState,
        modifier: Modifier,
        onPollUpdated: (Message, Poll) -> Unit,
        onCastVote: (Message, Poll, Option) -> Unit,
        onRemoveVote: (Message, Poll, Vote) -> Unit,
        selectPoll: (Message, Poll, PollSelectionType) -> Unit,
        onClosePoll: (String) -> Unit,
        onLongItemClick: (Message) -> Unit,
    ) {
        val poll = item.message.poll
        // The effect is keyed on the poll value. It runs when this slot enters composition and
        // again only when the poll changes, and a new run cancels the previous one. A
        // recomposition with an equal poll therefore does not call onPollUpdated again. With no
        // poll, nothing is reported, but PollMessageContent is still composed.
        LaunchedEffect(poll) {
            if (poll != null) {
                onPollUpdated(item.message, poll)
            }
        }
        // The whole item is passed here, not the extracted poll.
        PollMessageContent(
            modifier = modifier,
            messageItem = item,
            onCastVote = onCastVote,
            onRemoveVote = onRemoveVote,
            selectPoll = selectPoll,
            onClosePoll = onClosePoll,
            onLongItemClick = onLongItemClick,
        )
    }

    /**
     * The emoji and regular slots take identical parameters and forward all of them unchanged. A
     * null onTextAction is passed on as null.
     */
    @Composable
    override fun FormatEmojiContent(
        item: MessageItemState,
        modifier: Modifier,
        onLongItemClick: (Message) -> Unit,
        onGiphyActionClick: (GiphyAction) -> Unit,
        onQuotedMessageClick: (Message) -> Unit,
        onTextAction: ((Message, String) -> Unit)?,
        onMediaGalleryPreviewResult: (MediaGalleryPreviewResult?) -> Unit,
    ) {
        EmojiMessageContent(
            item = item,
            modifier = modifier,
            onLongItemClick = onLongItemClick,
            onGiphyActionClick = onGiphyActionClick,
            onQuotedMessageClick = onQuotedMessageClick,
            onTextAction = onTextAction,
            onMediaGalleryPreviewResult = onMediaGalleryPreviewResult,
        )
    }

    @Composable
    override fun FormatRegularContent(
        item: MessageItemState,
        modifier: Modifier,
        onLongItemClick: (Message) -> Unit,
        onGiphyActionClick: (GiphyAction) -> Unit,
        onQuotedMessageClick: (Message) -> Unit,
        onTextAction: ((Message, String) -> Unit)?,
        onMediaGalleryPreviewResult: (MediaGalleryPreviewResult?) -> Unit,
    ) {
        RegularMessageContent(
            item = item,
            modifier = modifier,
            onLongItemClick = onLongItemClick,
            onGiphyActionClick = onGiphyActionClick,
            onQuotedMessageClick = onQuotedMessageClick,
            onTextAction = onTextAction,
            onMediaGalleryPreviewResult = onMediaGalleryPreviewResult,
        )
    }

}
