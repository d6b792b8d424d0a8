/*
 * Holds a composable that draws the chat library's downward-arrow drawable, padded 16 dp and
 * tinted with the theme's primary accent colour.
 */
package com.tortelio.app.ui.components.chat.getstream

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.R
import io.getstream.chat.android.compose.ui.theme.ChatTheme

/**
 * A null content description marks the icon as decorative, so screen readers announce nothing for
 * it.
 */
private val defaultMessagesHelperIcon: @Composable () -> Unit = {
    Icon(
        modifier = Modifier.padding(16.dp),
        painter = painterResource(id = R.drawable.stream_compose_ic_arrow_down),
        contentDescription = null,
        tint = ChatTheme.colors.primaryAccent
    )
}
