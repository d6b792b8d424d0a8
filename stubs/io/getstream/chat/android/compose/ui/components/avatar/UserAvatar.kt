// Stand-in for the Stream chat user avatar: the user's image in a circle, or their initials when
// they have none.
package io.getstream.chat.android.compose.ui.components.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import coil.compose.AsyncImage
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.User

/** No presence is kept by the chat stand-in, so no one shows as online. */
@Composable
fun UserAvatar(
    user: User,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = ChatTheme.typography.captionBold,
    showOnlineIndicator: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(ChatTheme.colors.inputBackground)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        if (user.image.isNotEmpty()) {
            AsyncImage(
                model = user.image,
                contentDescription = user.name,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
        } else {
            val initials = user.name.split(' ').filter { it.isNotEmpty() }.take(2)
                .joinToString("") { it.take(1).uppercase() }
            Text(text = initials, style = textStyle, color = ChatTheme.colors.textHighEmphasis)
        }
    }
}
