package com.tortelio.app.ui.components.chat.getstream

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.getstream.chat.android.compose.state.mediagallerypreview.MediaGalleryPreviewResult
import io.getstream.chat.android.compose.ui.messages.list.ThreadMessagesStart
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
 * Defines the layout of a single message item that appears in our lists of messages.
 */
public interface MessageFormatter {

    /**
     * Formats the leading content (before the message bubble itself).
     *
     * @param messageItemState The state of the message item to be displayed.
     * @param onClick          Action that occurs when the leading content is clicked.
     */
    @Composable
    public fun RowScope.FormatLeading(messageItemState: MessageItemState, onClick: (() -> Unit)?)

    /**
     * Formats the top of the message item (before the message bubble itself).
     *
     * @param messageItemState The state of the message item to be displayed.
     * @param reactionSorting Sorting to be used on reactions.
     * @param onClick          Action that occurs when the header is clicked.
     */
    @Composable
    public fun ColumnScope.FormatHeader(
        messageItemState: MessageItemState,
        reactionSorting: ReactionSorting,
        onClick: (Message) -> Unit,
    )

    /**
     * Formats the footer of the message item (after the message bubble itself).
     *
     * @param messageItemState The state of the message item to be displayed.
     */
    @Composable
    public fun ColumnScope.FormatFooter(messageItemState: MessageItemState)

    /**
     * Formats the trailing content (after the message bubble itself).
     *
     * @param messageItemState The state of the message item to be displayed.
     * @param onClick          Action that occurs when the trailing content is clicked.
     */
    @Composable
    public fun RowScope.FormatTrailing(messageItemState: MessageItemState, onClick: (() -> Unit)?)

    /**
     * Formats the content of a regular message item.
     *
     * @param messageItemState The state of the message item to be displayed.
     * @param modifier         The modifier for the message content.
     * @param onMessageClick   Action that occurs when a message item is clicked.
     * @param onGiphyActionClick Action that occurs when a Giphy action is clicked.
     * @param onMessageLongClick Action that occurs when a message item is long clicked.
     * @param onReactionClick  Action that occurs when a reaction of a message is clicked.
     * @param onMediaGalleryPreviewResult Action that handles the result of the media gallery preview.
     */
    @Composable
    public fun FormatRegularContent(
        messageItemState: MessageItemState,
        modifier: Modifier,
        onMessageClick: (Message) -> Unit,
        onGiphyActionClick: (GiphyAction) -> Unit,
        onMessageLongClick: (Message) -> Unit,
        onReactionClick: ((Message, String) -> Unit)?,
        onMediaGalleryPreviewResult: (MediaGalleryPreviewResult?) -> Unit,
    )

    /**
     * Formats the content of an emoji type of message.
     *
     * @param messageItemState The state of the message item to be displayed.
     * @param modifier         The modifier for the message content.
     * @param onMessageClick   Action that occurs when a message item is clicked.
     * @param onGiphyActionClick Action that occurs when a Giphy action is clicked.
     * @param onMessageLongClick Action that occurs when a message item is long clicked.
     * @param onReactionClick  Action that occurs when a reaction of a message is clicked.
     * @param onMediaGalleryPreviewResult Action that handles the result of the media gallery preview.
     */
    @Composable
    public fun FormatEmojiContent(
        messageItemState: MessageItemState,
        modifier: Modifier,
        onMessageClick: (Message) -> Unit,
        onGiphyActionClick: (GiphyAction) -> Unit,
        onMessageLongClick: (Message) -> Unit,
        onReactionClick: ((Message, String) -> Unit)?,
        onMediaGalleryPreviewResult: (MediaGalleryPreviewResult?) -> Unit,
    )

    /**
     * Formats the content of a message item that displays a poll.
     *
     * @param messageItemState The state of the message item to be displayed.
     * @param modifier         The modifier for the message content.
     * @param onPollClick      Action that occurs when the user clicks on a poll.
     * @param onOptionClick    Action that occurs for a poll option.
     * @param onVoteClick      Action that occurs for a vote of a poll.
     * @param onSelectionTypeClick Action that occurs for a poll selection type.
     * @param onResultClick    Action that occurs for a poll result.
     * @param onPollMessageClick Action that occurs when the user clicks on a poll message.
     */
    @Composable
    public fun FormatPollContent(
        messageItemState: MessageItemState,
        modifier: Modifier,
        onPollClick: (Message, Poll) -> Unit,
        onOptionClick: (Message, Poll, Option) -> Unit,
        onVoteClick: (Message, Poll, Vote) -> Unit,
        onSelectionTypeClick: (Message, Poll, PollSelectionType) -> Unit,
        onResultClick: (String) -> Unit,
        onPollMessageClick: (Message) -> Unit,
    )

    /**
     * Formats the content of a date separator item.
     *
     * @param dateSeparatorItemState The state of the date separator item to be displayed.
     */
    @Composable
    public fun FormatDateSeparatorContent(dateSeparatorItemState: DateSeparatorItemState)

    /**
     * Formats the content of a thread separator item.
     *
     * @param threadDateSeparatorItemState The state of the thread date separator item to be displayed.
     */
    @Composable
    public fun FormatThreadSeparatorContent(threadDateSeparatorItemState: ThreadDateSeparatorItemState)

    /**
     * Formats the content of a system message item.
     *
     * @param systemMessageItemState The state of the system message item to be displayed.
     */
    @Composable
    public fun FormatSystemMessageContent(systemMessageItemState: SystemMessageItemState)

    /**
     * Formats the unread separator item.
     *
     * @param unreadSeparatorItemState The state of the unread separator item to be displayed.
     */
    @Composable
    public fun FormatUnreadSeparatorContent(unreadSeparatorItemState: UnreadSeparatorItemState)

    /**
     * Formats the label to be displayed while paginated loading is taking place.
     */
    @Composable
    public fun ColumnScope.FormatLoadingMoreContent()

    /**
     * Informs the message list if message clicking is supported.
     */
    public fun supportMessageClickAction(): Boolean = true

    /**
     * Specifies where the thread messages start.
     *
     * @return The start of the thread messages.
     */
    public fun getThreadMessagesStart(): ThreadMessagesStart = ThreadMessagesStart.BOTTOM
}
