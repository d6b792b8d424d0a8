/*
 * Adapts composer state into the default trailing content of a composer row. It reads the relevant
 * fields out of MessageComposerState and builds a send callback. That callback turns input text
 * and attachments into a Message through the view model, then hands it to the caller.
 */
package com.tortelio.app.ui.components.chat.getstream

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.getstream.chat.android.compose.state.messages.attachments.StatefulStreamMediaRecorder
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.ui.common.state.messages.Edit
import io.getstream.chat.android.ui.common.state.messages.composer.MessageComposerState

@Composable
internal fun RowScope.MessageComposerTrailing(
    viewModel: MessageComposerViewModel,
    onSendMessage: (Message) -> Unit,
    onRecordingSaved: (Attachment) -> Unit,
    statefulStreamMediaRecorder: StatefulStreamMediaRecorder,
    state: MessageComposerState,
) {
    val inputValue = state.inputValue
    val cooldownTime = state.coolDownTime
    val validationErrors = state.validationErrors
    val attachments = state.attachments
    val ownCapabilities = state.ownCapabilities
    // True only when the composer's current action is an edit of an existing message.
    val hasEditAction = state.action is Edit

    // Keyed on viewModel and onSendMessage, so the same lambda is reused across recompositions
    // until either one changes.
    val onSendClick = remember(viewModel, onSendMessage) {
        { input: String, attachments: List<Attachment> ->
            val newMessage = viewModel.buildNewMessage(input, attachments)
            onSendMessage(newMessage)
        }
    }

    // Saved recordings skip onSendClick and go straight to onRecordingSaved.
    DefaultMessageComposerTrailingContent(
        inputValue = inputValue,
        cooldownTime = cooldownTime,
        attachments = attachments,
        validationErrors = validationErrors,
        ownCapabilities = ownCapabilities,
        hasEditAction = hasEditAction,
        onSendClick = onSendClick,
        onRecordingSaved = onRecordingSaved,
        statefulStreamMediaRecorder = statefulStreamMediaRecorder
    )
}
