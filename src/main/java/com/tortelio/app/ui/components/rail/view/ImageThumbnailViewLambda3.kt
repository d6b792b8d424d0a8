/*
 * Renders a sample ImageThumbnailView as a 90 by 90 dp circle showing a remote image, the user
 * name "Actor" and a click handler that does nothing.
 */
package com.tortelio.app.ui.components.rail.view

import android.net.Uri
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
private fun ImageThumbnailViewLambda3() {
    // Width and height come before clip, so CircleShape cuts the full 90 dp square into a circle
    // with a 90 dp diameter.
    ImageThumbnailView(
        modifier = Modifier
            .width(90.dp)
            .height(90.dp)
            .clip(CircleShape),
        uri = Uri.parse(
            "https://s3-alpha-sig.figma.com/img/b5fa/2949/fc796eb554ae9f63f40720582f6fd5f6?Expires=1717372800&Key-Pair-Id=KEY_PAIR_ID_PLACEHOLDER&Signature=SIGNATURE_PLACEHOLDER"
        ),
        userName = "Actor",
        onClick = { },
    )
}
