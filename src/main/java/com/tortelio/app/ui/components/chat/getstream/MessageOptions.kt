/*
 * Builds the options menu for a selected chat message from the current user's capability strings
 * and the chat type, and draws each option as a clickable row. ohoMessageOptionsState must run
 * inside composition because it loads icon painters with painterResource. Its items feed
 * OhoMessageOptionItem, which does not perform the option's action itself but passes the tapped
 * option back through its callback.
 */
package com.tortelio.app.ui.components.chat.getstream

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.tortelio.app.R
import com.tortelio.app.ui.components.chat.ChatType
import com.tortelio.app.ui.designSystem.Colors

import io.getstream.chat.android.client.utils.message.isGiphy
import io.getstream.chat.android.compose.state.messageoptions.MessageOptionItemState
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.BlockUser
import io.getstream.chat.android.ui.common.state.messages.Delete
import io.getstream.chat.android.ui.common.state.messages.Flag

const val customExtraAction = "customExtraAction"

@Composable
public fun ohoMessageOptionsState(
    selectedMessage: Message,
    user: User?,
    ownCapabilities: Set<String>,
    chatType: ChatType,
): List<MessageOptionItemState> {
    // A message with an empty id gets no options at all, so the menu comes out empty.
    if (selectedMessage.id.isEmpty()) return emptyList()

    // With no current user the right side is null while the sender id is a string, so isMine is
    // false and the message is handled as someone else's.
    val isMine = selectedMessage.user.id == user?.id
    val canDeleteOwn = ownCapabilities.contains("delete-own-message")
    val canDeleteAny = ownCapabilities.contains("delete-any-message")
    val canEdit = ownCapabilities.contains("update-own-message")
    val canEditAny = ownCapabilities.contains("update-any-message")
    val canFlag = ownCapabilities.contains("flag-message")
    val isGiphyWithoutAction =
        (isMine && canEdit || canEditAny) && selectedMessage.isGiphy()
    // && binds tighter than ||, so delete-any-message alone is enough, while delete-own-message
    // counts only for the sender; for example canDeleteAny false, isMine true and canDeleteOwn
    // true gives true.
    val canDeleteMessage = canDeleteAny || isMine && canDeleteOwn
    val isChatTypeReplay = chatType == ChatType.Replay

    // The order of the add calls sets the menu order: flag comes first, then delete.
    return buildList {
        // Flagging is offered only on other users' messages, and only when the capability set
        // holds flag-message.
        if (canFlag && !isMine) {
            add(
                MessageOptionItemState(
                    title = R.string.chat_action_flag_message,
                    titleColor = Color.White,
                    iconPainter = painterResource(id = R.drawable.ic_chat_flag),
                    iconColor = Colors.Secondary.red,
                    action = Flag(selectedMessage),
                )
            )
        }
        if (!isMine) {
            // The block option is built but not added to the list.
            MessageOptionItemState(
                title = R.string.chat_action_block_user,
                titleColor = Color.White,
                iconPainter = painterResource(id = R.drawable.ic_chat_delete),
                iconColor = Colors.Secondary.red,
                action = BlockUser(selectedMessage),
            )
        }
        // Delete appears only in Replay chats, so a sender holding delete-own-message in any other
        // chat type gets no delete option.
        if (isChatTypeReplay && canDeleteMessage) {
            add(
                MessageOptionItemState(
                    title = R.string.chat_action_delete_message,
                    titleColor = Color.White,
                    iconPainter = painterResource(id = R.drawable.ic_chat_delete),
                    iconColor = Colors.Secondary.red,
                    action = Delete(selectedMessage),
                )
            )
        }

    }
}

/**
 * Draws one option as a row with a tinted icon and its title; a tap hands the whole option to
 * onMessageOptionSelected, so the caller decides what its action does.
 */
@Composable
public fun OhoMessageOptionItem(
    option: MessageOptionItemState,
    modifier: Modifier = Modifier,
    onMessageOptionSelected: (MessageOptionItemState) -> Unit,
) {
    val title = option.title
    // title is a string resource id, resolved here once and reused both as the visible text and as
    // the icon's content description.
    val titleText = stringResource(id = title)

    Row(
        modifier = modifier
            .height(ChatTheme.dimens.messageOptionsItemHeight)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = { onMessageOptionSelected(option) },
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            painter = option.iconPainter,
            contentDescription = titleText,
            modifier = Modifier
                .padding(horizontal = 16.dp),
            tint = option.iconColor,
        )

        Text(
            modifier = Modifier.padding(end = 16.dp),
            text = titleText,
            color = option.titleColor,
            style = ChatTheme.typography.body,
        )
    }
}

/**
 * Preview showing a single flag option built on a default Message, with a click handler that does
 * nothing.
 */
@Composable
private fun PreviewOhoMessageOptionItem() {
    val option = MessageOptionItemState(
        title = R.string.chat_action_flag_message,
        titleColor = Color.White,
        iconPainter = painterResource(id = R.drawable.ic_chat_flag),
        iconColor = Colors.Secondary.red,
        action = Flag(Message()),
    )

    OhoMessageOptionItem(option = option) { }
}
