/*
 * Renders chat messages in a thread-reply layout by overriding GetStreamMessageFormatter hooks.
 * Threads start at the top. Each message gets a small avatar on the left, a "more" icon on the
 * right, and a header line. The header shows the sender name and an abbreviated relative time,
 * plus a moderator badge for non-"user" roles. Footers and date separators render nothing, and
 * message click actions are turned off. The body goes to DefaultMessageContent except for deleted
 * and ephemeral Giphy messages, which show no body.
 */
package com.tortelio.app.ui.components.chat.getstream

import android.text.format.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.OhoTextStyle
import io.getstream.chat.android.client.utils.message.MessageUtils
import io.getstream.chat.android.compose.ui.components.avatar.UserAvatar
import io.getstream.chat.android.compose.ui.messages.list.ThreadMessagesStart
import io.getstream.chat.android.compose.state.mediagallerypreview.MediaGalleryPreviewResult
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.ReactionSorting
import io.getstream.chat.android.ui.common.state.messages.list.DateSeparatorItemState
import io.getstream.chat.android.ui.common.state.messages.list.GiphyAction
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState

class OhoReplayMessageFormatter : GetStreamMessageFormatter() {

    /**
     * Returning TOP anchors the thread message list at its top.
     */
    override fun getThreadMessagesStart(): ThreadMessagesStart = ThreadMessagesStart.TOP

    @Composable
    override fun ColumnScope.FormatHeader(item: MessageItemState, reactionSorting: ReactionSorting, onReactionsClick: (Message) -> Unit) {
        val message = item.message
        // Deleted messages get no header at all, so no name, time or badge is drawn for them.
        if (!MessageUtils.isDeleted(message)) {
            // The string is remembered per message, so the relative time is computed once and does
            // not refresh while the same message stays composed. A reply shown as "3 min. ago"
            // keeps that text until the message object changes or the header leaves composition.
            val nameDate = remember(message) {
                buildString {
                    append(message.user.name)
                    // A null createdAt leaves only the name, without the bullet separator.
                    message.createdAt?.let { date ->
                        append(" • ")
                        // MINUTE_IN_MILLIS as minimum resolution means ages under a minute are
                        // reported in minutes, not seconds. FORMAT_ABBREV_RELATIVE asks for
                        // shortened unit names.
                        val relativeDateString = DateUtils.getRelativeTimeSpanString(
                            date.time,
                            System.currentTimeMillis(),
                            DateUtils.MINUTE_IN_MILLIS,
                            DateUtils.FORMAT_ABBREV_RELATIVE,
                        )
                        append(relativeDateString)
                    }
                }
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = nameDate,
                    style = OhoTextStyle.Body.body3.copy(
                        color = Colors.Gray.greyScale200, textAlign = TextAlign.Start
                    )
                )
                // Any role string other than exactly "user" shows the moderator label, so other
                // non-user roles get it too.
                if (item.message.user.role != "user") {
                    // The first padding sits outside the clip and background, spacing the badge
                    // from the name. The later horizontal padding sits inside the rounded grey
                    // fill.
                    Text(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Colors.Gray.greyScale600)
                            .padding(horizontal = 8.dp),
                        text = stringResource(id = R.string.chat_user_role_moderator_label),
                        style = OhoTextStyle.Body.instructionsMessage
                    )
                }
            }
        }
    }

    /**
     * Messages in this layout have no footer.
     */
    @Composable
    override fun ColumnScope.FormatFooter(item: MessageItemState) = Unit

    @Composable
    override fun RowScope.FormatLeading(item: MessageItemState, onAvatarClick: (() -> Unit)?) {
        // The avatar is fixed at 24dp and pinned to the top of the row, so it lines up with the
        // header on multi-line messages.
        UserAvatar(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
                .size(24.dp)
                .align(Alignment.Top),
            user = item.message.user,
            textStyle = ChatTheme.typography.captionBold,
            onClick = onAvatarClick
        )
    }

    @Composable
    override fun RowScope.FormatTrailing(item: MessageItemState, onMoreClick: (() -> Unit)?) {
        Box(
            modifier = Modifier
                .padding(end = 8.dp)
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // With a null onMoreClick the icon keeps a plain Modifier and is not clickable.
            // Otherwise tapping it invokes the callback.
            val optionalClick = if (onMoreClick != null) {
                Modifier.clickable { onMoreClick() }
            } else null

            // The icon's own align(TopEnd) applies to it instead of the Box's TopStart content
            // alignment.
            Icon(
                painter = painterResource(id = R.drawable.ic_chat_more),
                contentDescription = null,
                modifier = (optionalClick ?: Modifier).align(Alignment.TopEnd),
                tint = Color.White
            )
        }
    }

    /**
     * Returning false turns off the click action on whole messages for this formatter.
     */
    override fun supportMessageClickAction(): Boolean = false

    @Composable
    override fun FormatRegularContent(
        item: MessageItemState,
        modifier: Modifier,
        onLongItemClick: (Message) -> Unit,
        onGiphyActionClick: (GiphyAction) -> Unit,
        onQuotedMessageClick: (Message) -> Unit,
        onActionClick: ((Message, String) -> Unit)?,
        onMediaGalleryPreviewResult: (MediaGalleryPreviewResult?) -> Unit
    ) {
        val message = item.message
        // The extra end and bottom padding is added on top of whatever the caller's modifier
        // already carries.
        val finalModifier = modifier.padding(end = 8.dp, bottom = 8.dp)
        when {
            // Ephemeral Giphy and deleted messages render an empty body, so no Giphy action
            // buttons appear here.
            MessageUtils.isGiphyEphemeral(message) -> Unit
            MessageUtils.isDeleted(message) -> Unit
            else -> {
                DefaultMessageContent(
                    modifier = finalModifier,
                    message = item.message,
                    currentUser = item.currentUser,
                    onLongItemClick = {},
                    onMediaGalleryPreviewResult = onMediaGalleryPreviewResult,
                    onQuotedMessageClick = onQuotedMessageClick,
                    onMessageAction = onActionClick
                )
            }
        }
    }

    /**
     * No date separators are drawn between messages in this layout.
     */
    @Composable
    override fun FormatDateSeparatorContent(separatorItemState: DateSeparatorItemState) = Unit
}
