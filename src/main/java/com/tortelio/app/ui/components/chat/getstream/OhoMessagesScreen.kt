/*
 * Draws one channel's message list above a text input and send row, and shows a dialog of message
 * options when a message is chosen. Messages and composer state come from two library view models
 * built by the same factory, and the current user comes from the app's chat view model. Each of
 * these is collected as Compose state, so any change recomposes the screen. A formatter picked by
 * chat type draws every part of a message row and sets the list's reading direction. The nullable
 * selectedMessage links the list to the dialog: taps in a row set it, and dismissing the dialog or
 * picking an option clears it.
 */
package com.tortelio.app.ui.components.chat.getstream

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelio.app.ui.components.chat.ChatType
import com.tortelio.app.ui.components.chat.ChatViewModel
import io.getstream.chat.android.compose.state.messages.attachments.StatefulStreamMediaRecorder
import io.getstream.chat.android.compose.ui.messages.list.ThreadMessagesStart
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessagesViewModelFactory
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.ReactionSorting
import io.getstream.chat.android.ui.common.state.messages.Delete
import io.getstream.chat.android.ui.common.state.messages.Flag
import io.getstream.chat.android.ui.common.state.messages.composer.MessageComposerState

private val ohoComposerLabelLambda: @Composable (MessageComposerState) -> Unit = {
    DefaultComposerLabel(ownCapabilities = it.ownCapabilities)
}

private val ohoRowEmptyLambda2: @Composable RowScope.() -> Unit = {}

private val ohoRowEmptyLambda3: @Composable RowScope.() -> Unit = {}

/**
 * One channel's messages, each laid out by the formatter of the chat type, above the composer. A
 * long press on a message shows the options ohoMessageOptionsState allows for it; a flag reports
 * the message's author, a delete deletes the message.
 */
@Composable
fun OhoMessagesScreen(
    chatType: ChatType,
    viewModel: ChatViewModel,
    factory: MessagesViewModelFactory,
    onBackPressed: () -> Unit,
) {
    // With no key, each call returns the one instance of its class held by the current view model
    // store owner. That instance outlives recomposition and configuration changes.
    val listViewModel: MessageListViewModel = viewModel(factory = factory)
    val composerViewModel: MessageComposerViewModel = viewModel(factory = factory)
    val messages by listViewModel.messages.collectAsState()
    val composerState by composerViewModel.messageComposerState.collectAsState()
    // The user may be null while no one is connected, and it is passed unchanged to
    // ohoMessageOptionsState.
    val user by viewModel.chatClient.clientState.user.collectAsState()
    // Keyed on chatType, so a new formatter is built only when the type changes. Every type other
    // than Live gets the replay formatter.
    val formatter = remember(chatType) {
        if (chatType == ChatType.Live) OhoLiveMessageFormatter() else OhoReplayMessageFormatter()
    }
    // The stand-in's messages carry no reactions, so any order will do.
    val reactionSorting = remember { object : ReactionSorting {} }
    // Holds the message whose options dialog is open; null means no dialog is shown.
    var selectedMessage by remember { mutableStateOf<Message?>(null) }
    // Live chats read from the newest message at the bottom; replay comments from the top.
    val fromBottom = formatter.getThreadMessagesStart() == ThreadMessagesStart.BOTTOM

    // Giving the list weight(1f) lets it take the remaining height, so the composer row keeps its
    // natural height at the bottom.
    Column(Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            reverseLayout = fromBottom,
        ) {
            // With reverseLayout the first item sits at the bottom. For messages [a, b, c], the
            // reversed view [c, b, a] shows a at the top and c at the bottom, the same order as a
            // normal layout, but anchored to the bottom edge.
            items(if (fromBottom) messages.asReversed() else messages) { item ->
                Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                    with(formatter) { FormatLeading(item, null) }
                    Column(Modifier.weight(1f)) {
                        with(formatter) { FormatHeader(item, reactionSorting) {} }
                        // Only the first lambda argument acts, setting selectedMessage from the
                        // message it receives. The other callbacks do nothing, and null fills the
                        // nullable argument.
                        formatter.FormatRegularContent(
                            item,
                            Modifier,
                            { selectedMessage = it },
                            {},
                            {},
                            null,
                            {},
                        )
                        with(formatter) { FormatFooter(item) }
                    }
                    // The trailing slot opens the dialog for this row's message whatever its
                    // callback is invoked for.
                    with(formatter) { FormatTrailing(item) { selectedMessage = item.message } }
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label is drawn first in the same Box, so the text field lies over it. The label
            // shows only while the input is empty.
            Box(Modifier.weight(1f).padding(horizontal = 8.dp)) {
                if (composerState.inputValue.isEmpty()) ohoComposerLabelLambda(composerState)
                // The field is controlled: each edit goes to setMessageInput and comes back only
                // through composerState. The shown text therefore always matches the view model's
                // input.
                BasicTextField(
                    value = composerState.inputValue,
                    onValueChange = composerViewModel::setMessageInput,
                    textStyle = ChatTheme.composerTheme.inputField.textStyle,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // The recorder is remembered, so one instance lives across recompositions. Saved
            // recordings are ignored because onRecordingSaved does nothing.
            MessageComposerTrailing(
                viewModel = composerViewModel,
                onSendMessage = composerViewModel::sendMessage,
                onRecordingSaved = {},
                statefulStreamMediaRecorder = remember { StatefulStreamMediaRecorder() },
                state = composerState,
            )
        }
    }

    // The dialog is in the composition only while a message is selected. Its options are
    // recomputed on each recomposition from the message, the user, the capabilities and the chat
    // type.
    selectedMessage?.let { message ->
        val options = ohoMessageOptionsState(message, user, composerState.ownCapabilities, chatType)
        // With an empty confirm button, the dialog closes only on dismissal or when an option is
        // picked.
        AlertDialog(
            onDismissRequest = { selectedMessage = null },
            confirmButton = {},
            text = {
                Column {
                    options.forEach { option ->
                        OhoMessageOptionItem(option = option) {
                            // A Flag option reports the message's author, not the message, with no
                            // reason and no extra data. A Delete option deletes through the list
                            // view model. Every option closes the dialog, including ones that are
                            // neither.
                            if (it.action is Flag) viewModel.flagUser(message.user.id, null, emptyMap())
                            if (it.action is Delete) listViewModel.deleteMessage(message)
                            selectedMessage = null
                        }
                    }
                }
            },
        )
    }
}
