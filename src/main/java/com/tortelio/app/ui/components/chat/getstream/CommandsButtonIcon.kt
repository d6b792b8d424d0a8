/*
 * Draws the chat library's command drawable as an icon, tinted with the color the caller passes
 * in.
 */
package com.tortelio.app.ui.components.chat.getstream

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import io.getstream.chat.android.compose.R

@Composable
internal fun CommandsButtonIcon(commandsButtonTint: Color) {
    // A null content description marks the icon as decorative for accessibility services.
    Icon(
        painter = painterResource(
            R.drawable.stream_compose_ic_command,
        ),
        contentDescription = null,
        tint = commandsButtonTint,
    )
}
