/*
 * Customizes how Stream chat messages look in a compact live-chat list by overriding the rendering
 * hooks of GetStreamMessageFormatter. Date separators and footers are left empty. Each message
 * gets a small top-aligned avatar on the leading side, a header with the sender name and an
 * optional moderator badge, and a body drawn through DefaultMessageContent. Deleted messages get
 * neither header nor body, and ephemeral Giphy previews get no body. The overrides share no state;
 * each reads only the MessageItemState it is given.
 */
package com.tortelio.app.ui.components.chat.getstream

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.OhoTextStyle

import io.getstream.chat.android.client.utils.message.MessageUtils
import io.getstream.chat.android.compose.state.mediagallerypreview.MediaGalleryPreviewResult
import io.getstream.chat.android.compose.ui.components.avatar.UserAvatar
import io.getstream.chat.android.compose.ui.messages.list.ThreadMessagesStart
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.ReactionSorting
import io.getstream.chat.android.ui.common.state.messages.list.DateSeparatorItemState
import io.getstream.chat.android.ui.common.state.messages.list.GiphyAction
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState

class OhoLiveMessageFormatter : GetStreamMessageFormatter() {
    @Composable
    override fun FormatDateSeparatorContent(separatorItemState: DateSeparatorItemState) {
        // Date separators are not shown
    }

    /**
     * Starting thread replies at the bottom anchors them like the main live feed rather than at
     * the top of the list.
     */
    override fun getThreadMessagesStart(): ThreadMessagesStart {
        return ThreadMessagesStart.BOTTOM
    }

    @Composable
    override fun ColumnScope.FormatHeader(
        item: MessageItemState,
        reactionSorting: ReactionSorting,
        onReactionsClick: (Message) -> Unit,
    ) {
        val message = item.message

        // Skipping the header here matches FormatRegularContent, which also draws nothing for
        // deleted messages, so a deleted message leaves no name row behind.
        if (MessageUtils.isDeleted(message)) {
            return
        }

        val horizontalArrangement = Arrangement.Start

        Row(
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = message.user.name,
                style = OhoTextStyle.Body.body3.copy(
                    color = Colors.Gray.greyScale200,
                    textAlign = TextAlign.Start
                )
            )
            // Any role that is not exactly "user" gets the badge, so both "admin" and "moderator"
            // show the same moderator label.
            if (item.message.user.role != "user") {
                // Modifier order matters: the first padding is a gap outside the pill, then clip
                // and background shape the pill, and the last padding insets the label text inside
                // it.
                Text(
                    text = stringResource(R.string.chat_user_role_moderator_label),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Colors.Gray.greyScale600)
                        .padding(horizontal = 8.dp),
                    style = OhoTextStyle.Body.instructionsMessage
                )
            }
        }
    }

    @Composable
    override fun RowScope.FormatLeading(item: MessageItemState, onClick: (() -> Unit)?) {
        // Padding comes before size, so the avatar itself stays 24dp with 8dp on each side. Top
        // alignment keeps it beside the first line of multi-line messages.
        val avatarModifier = Modifier
            .padding(start = 8.dp, end = 8.dp)
            .size(24.dp)
            .align(Alignment.Top)

        UserAvatar(
            user = item.message.user,
            modifier = avatarModifier,
            textStyle = ChatTheme.typography.captionBold,
            showOnlineIndicator = false,
            onClick = onClick
        )
    }

    /**
     * Left empty, so no footer row such as timestamps is drawn under messages.
     */
    @Composable
    override fun ColumnScope.FormatFooter(item: MessageItemState) {

    }

    @Composable
    override fun FormatRegularContent(
        item: MessageItemState,
        modifier: Modifier,
        onLongItemClick: (Message) -> Unit,
        onGiphyActionClick: (GiphyAction) -> Unit,
        onQuotedMessageClick: (Message) -> Unit,
        onMessageAction: ((Message, String) -> Unit)?,
        onMediaGalleryPreviewResult: (MediaGalleryPreviewResult?) -> Unit
    ) {
        val message = item.message
        // The padding is added after the caller's modifier, so the caller's settings are kept and
        // each body gets trailing and bottom spacing.
        val regularMessageModifier = modifier.padding(end = 8.dp, bottom = 8.dp)

        // Ephemeral Giphy previews draw no body, so onGiphyActionClick is never used here.
        if (MessageUtils.isGiphyEphemeral(message)) return

        if (MessageUtils.isDeleted(message)) return
        DefaultMessageContent(
            modifier = regularMessageModifier,
            message = item.message,
            currentUser = item.currentUser,
            onLongItemClick = onLongItemClick,
            onMediaGalleryPreviewResult = onMediaGalleryPreviewResult,
            onQuotedMessageClick = onQuotedMessageClick,
            onMessageAction = onMessageAction
        )
    }
}
