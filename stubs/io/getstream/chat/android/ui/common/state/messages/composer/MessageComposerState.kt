// Stand-in for the Stream chat composer state: what the message composer shows and may do.
package io.getstream.chat.android.ui.common.state.messages.composer

import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.ui.common.state.messages.MessageAction

/**
 * coolDownTime is the seconds left before the next message may be sent; ownCapabilities are
 * what the connected user may do in the channel ("send-message", "flag-message", ...).
 */
data class MessageComposerState(
    val inputValue: String = "",
    val attachments: List<Attachment> = emptyList(),
    val action: MessageAction? = null,
    val validationErrors: List<String> = emptyList(),
    val coolDownTime: Int = 0,
    val ownCapabilities: Set<String> = emptySet(),
)
