// Stand-in for the Stream chat message option: one entry of a message's options menu.
package io.getstream.chat.android.compose.state.messageoptions

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import io.getstream.chat.android.ui.common.state.messages.MessageAction

data class MessageOptionItemState(
    @StringRes val title: Int,
    val titleColor: Color,
    val iconPainter: Painter,
    val iconColor: Color,
    val action: MessageAction,
)
