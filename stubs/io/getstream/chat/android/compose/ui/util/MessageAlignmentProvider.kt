// Stand-in for the Stream chat message alignment choice: which side each message sits on.
package io.getstream.chat.android.compose.ui.util

import io.getstream.chat.android.compose.state.messages.MessageAlignment
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState

fun interface MessageAlignmentProvider {
    fun provideMessageAlignment(messageItem: MessageItemState): MessageAlignment
}
