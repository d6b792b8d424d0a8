// Stand-in for the Stream chat compose library's default message and composer pieces, which the
// app's chat files call from their own package: small composables over the chat stand-in's state.
package com.tortelio.app.ui.components.chat.getstream

import android.text.format.DateUtils
import android.util.Patterns
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.client.utils.message.MessageUtils
import io.getstream.chat.android.compose.state.mediagallerypreview.MediaGalleryPreviewResult
import io.getstream.chat.android.compose.state.messages.attachments.StatefulStreamMediaRecorder
import io.getstream.chat.android.compose.ui.components.avatar.UserAvatar
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.ReactionSorting
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.list.DateSeparatorItemState
import io.getstream.chat.android.ui.common.state.messages.list.GiphyAction
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState
import io.getstream.chat.android.ui.common.state.messages.list.SystemMessageItemState
import io.getstream.chat.android.ui.common.state.messages.list.ThreadDateSeparatorItemState
import io.getstream.chat.android.ui.common.state.messages.list.UnreadSeparatorItemState

private fun MessageItemState.isMine() = message.user.id == currentUser?.id

/** The placeholder of the composer's input field. */
@Composable
internal fun DefaultComposerLabel(ownCapabilities: Set<String>) {
    Text(
        text = if ("send-message" in ownCapabilities) "Send a message" else "You can't send messages here",
        style = ChatTheme.composerTheme.inputField.textStyle,
        color = ChatTheme.colors.textLowEmphasis,
    )
}

/** The chat stand-in records no audio, so there is never a recording to show. */
@Composable
internal fun DefaultMessageComposerAudioRecordingContent(statefulStreamMediaRecorder: StatefulStreamMediaRecorder) {}

/**
 * The send button (a check while editing); while a cooldown runs, the seconds left instead. It
 * sends only what the user may send: some text or attachments, and no validation error.
 */
@Composable
internal fun DefaultMessageComposerTrailingContent(
    inputValue: String,
    cooldownTime: Int,
    attachments: List<Attachment>,
    validationErrors: List<String>,
    ownCapabilities: Set<String>,
    hasEditAction: Boolean,
    onSendClick: (String, List<Attachment>) -> Unit,
    onRecordingSaved: (Attachment) -> Unit,
    statefulStreamMediaRecorder: StatefulStreamMediaRecorder,
) {
    if (cooldownTime > 0) {
        Text(
            text = cooldownTime.toString(),
            modifier = Modifier.padding(horizontal = 12.dp),
            style = ChatTheme.typography.body,
            color = ChatTheme.colors.textLowEmphasis,
        )
        return
    }
    val canSend = "send-message" in ownCapabilities && validationErrors.isEmpty() &&
        (inputValue.isNotBlank() || attachments.isNotEmpty())
    // onRecordingSaved and the recorder go unused, so no record button appears beside send, as it
    // can in Stream's own trailing content.
    IconButton(enabled = canSend, onClick = { onSendClick(inputValue, attachments) }) {
        Icon(
            imageVector = if (hasEditAction) Icons.Filled.Check else Icons.AutoMirrored.Filled.Send,
            contentDescription = null,
            tint = if (canSend) ChatTheme.colors.primaryAccent else ChatTheme.colors.textLowEmphasis,
        )
    }
}

/** The message's text; a tap on a text holding a link reports the first link. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun DefaultMessageContent(
    modifier: Modifier = Modifier,
    message: Message,
    currentUser: User?,
    onLongItemClick: (Message) -> Unit,
    onMediaGalleryPreviewResult: (MediaGalleryPreviewResult) -> Unit,
    onQuotedMessageClick: (Message) -> Unit,
    onMessageAction: ((Message, String) -> Unit)? = null,
) {
    val theme = ChatTheme.messageTheme
    // Stream's own text makes each link tappable where it lies, but here any tap on the text
    // reports only the first match, and none when the text holds no link.
    val link = Patterns.WEB_URL.matcher(message.text).takeIf { it.find() }?.group()
    // Only the text is drawn: attachments and the quoted message, which Stream's own content shows
    // with the text, are left out, and their two callbacks go unused.
    Text(
        text = message.text,
        modifier = modifier.combinedClickable(
            onClick = { if (link != null) onMessageAction?.invoke(message, link) },
            onLongClick = { onLongItemClick(message) },
        ),
        style = if (message.user.id == currentUser?.id) theme.ownTextStyle else theme.otherTextStyle,
    )
}

/** The message in its bubble. Giphy actions and media previews never occur in the stand-in. */
@Composable
internal fun RegularMessageContent(
    item: MessageItemState,
    modifier: Modifier = Modifier,
    onLongItemClick: (Message) -> Unit,
    onGiphyActionClick: (GiphyAction) -> Unit,
    onQuotedMessageClick: (Message) -> Unit,
    onTextAction: ((Message, String) -> Unit)?,
    onMediaGalleryPreviewResult: (MediaGalleryPreviewResult) -> Unit,
) {
    val theme = ChatTheme.messageTheme
    val bubble = when {
        MessageUtils.isDeleted(item.message) -> theme.deletedBackgroundColor
        item.isMine() -> theme.ownBackgroundColor
        else -> theme.otherBackgroundColor
    }
    // A fixed 16dp rounding on all corners, whereas Stream's own bubble takes its shape from the
    // chat theme and the message's place in its group.
    Box(modifier.background(bubble, RoundedCornerShape(16.dp))) {
        DefaultMessageContent(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            message = item.message,
            currentUser = item.currentUser,
            onLongItemClick = onLongItemClick,
            onMediaGalleryPreviewResult = onMediaGalleryPreviewResult,
            onQuotedMessageClick = onQuotedMessageClick,
            onMessageAction = onTextAction,
        )
    }
}

/** Emoji alone, large and without a bubble: larger still for a single one. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun EmojiMessageContent(
    item: MessageItemState,
    modifier: Modifier = Modifier,
    onLongItemClick: (Message) -> Unit,
    onGiphyActionClick: (GiphyAction) -> Unit,
    onQuotedMessageClick: (Message) -> Unit,
    onTextAction: ((Message, String) -> Unit)?,
    onMediaGalleryPreviewResult: (MediaGalleryPreviewResult) -> Unit,
) {
    val message = item.message
    Text(
        text = message.text,
        modifier = modifier.combinedClickable(onClick = {}, onLongClick = { onLongItemClick(message) }),
        style = if (emojiCount(message.text) == 1) ChatTheme.typography.singleEmoji else ChatTheme.typography.emojiOnly,
    )
}

// Joiners, variation selectors and skin tones belong to the emoji before them.
private fun isEmojiPart(codePoint: Int) =
    codePoint == 0x200D || codePoint in 0xFE00..0xFE0F || codePoint in 0x1F3FB..0x1F3FF

private fun emojiCount(text: String): Int =
    text.filterNot { it.isWhitespace() }.codePoints().filter { !isEmojiPart(it) }.count().toInt()

/** A message of emoji alone, with nothing else to show: it is drawn large, without a bubble. */
internal fun isEmojiOnlyWithoutBubble(message: Message): Boolean {
    val text = message.text.filterNot { it.isWhitespace() }
    return text.isNotEmpty() && message.attachments.isEmpty() && !MessageUtils.isDeleted(message) &&
        text.codePoints().allMatch { isEmojiPart(it) || Character.getType(it) == Character.OTHER_SYMBOL.toInt() }
}

@Composable
private fun SeparatorText(text: String) {
    Box(Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
        Text(
            text = text,
            modifier = Modifier
                .background(ChatTheme.colors.barsBackground, RoundedCornerShape(16.dp))
                .padding(horizontal = 12.dp, vertical = 4.dp),
            style = ChatTheme.typography.footnote,
            color = ChatTheme.colors.textLowEmphasis,
        )
    }
}

@Composable
internal fun DefaultMessageDateSeparatorContent(dateSeparatorItemState: DateSeparatorItemState) {
    val context = LocalContext.current
    SeparatorText(DateUtils.formatDateTime(context, dateSeparatorItemState.date.time, DateUtils.FORMAT_SHOW_DATE))
}

@Composable
internal fun DefaultMessageThreadSeparatorContent(threadSeparatorItemState: ThreadDateSeparatorItemState) {
    SeparatorText("${threadSeparatorItemState.replyCount} replies")
}

@Composable
internal fun DefaultMessageUnreadSeparatorContent(unreadSeparatorItemState: UnreadSeparatorItemState) {
    SeparatorText("${unreadSeparatorItemState.unreadCount} unread messages")
}

@Composable
internal fun DefaultSystemMessageContent(systemMessageItemState: SystemMessageItemState) {
    Text(
        text = systemMessageItemState.message.text,
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        style = ChatTheme.typography.footnote,
        color = ChatTheme.colors.textLowEmphasis,
        textAlign = TextAlign.Center,
    )
}

@Composable
internal fun DefaultMessagesLoadingMoreIndicator() {
    Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp, color = ChatTheme.colors.primaryAccent)
    }
}

/** Above a message: its reactions. The chat stand-in's messages carry none, so it stays empty. */
@Composable
internal fun DefaultMessageItemHeaderContent(
    item: MessageItemState,
    reactionSorting: ReactionSorting,
    onReactionsClick: (Message) -> Unit,
) {}

/** Below a message: the time it was sent, on the message's side. */
@Composable
internal fun DefaultMessageItemFooterContent(scope: ColumnScope, item: MessageItemState) {
    val createdAt = item.message.createdAt ?: return
    val context = LocalContext.current
    // Only the time is shown, whereas Stream's own footer also names the sender of others'
    // messages and marks read status on one's own.
    with(scope) {
        Text(
            text = DateUtils.formatDateTime(context, createdAt.time, DateUtils.FORMAT_SHOW_TIME),
            modifier = Modifier.align(if (item.isMine()) Alignment.End else Alignment.Start),
            style = ChatTheme.typography.footnote,
            color = ChatTheme.colors.textLowEmphasis,
        )
    }
}

/** Before a message: the sender's avatar, for the others' messages only. */
@Composable
internal fun DefaultMessageItemLeadingContent(scope: RowScope, item: MessageItemState, onUserAvatarClick: (() -> Unit)?) {
    if (item.isMine()) {
        Spacer(Modifier.width(8.dp))
        return
    }
    with(scope) {
        // Each of the others' messages gets the avatar, whereas Stream's own leading content draws
        // it only at the bottom of a group of messages and leaves an equal gap elsewhere.
        UserAvatar(
            user = item.message.user,
            modifier = Modifier.padding(horizontal = 8.dp).size(32.dp).align(Alignment.Bottom),
            onClick = onUserAvatarClick,
        )
    }
}

/** After a message: a gap, so one's own messages keep off the edge. */
@Composable
internal fun DefaultMessageItemTrailingContent(item: MessageItemState) {
    Spacer(Modifier.width(8.dp))
}
