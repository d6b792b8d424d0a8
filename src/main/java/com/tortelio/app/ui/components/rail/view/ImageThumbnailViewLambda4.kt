/*
 * Renders a sample ImageThumbnailView at 50 dp with a circular border and a remote image. It
 * passes no userName, so that parameter takes its default.
 */
package com.tortelio.app.ui.components.rail.view

import android.net.Uri
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.tortelio.app.ui.designSystem.ohoRoundedBorder

@Composable
private fun ImageThumbnailViewLambda4() {
    // Compose clamps a corner radius to half the smaller side, so the 90 dp radius on a 50 dp box
    // becomes 25 dp. The clip is therefore the same circle that the CircleShape border draws.
    ImageThumbnailView(
        modifier = Modifier
            .clip(RoundedCornerShape(90.dp))
            .ohoRoundedBorder(
                shape = CircleShape
            )
            .size(50.dp),
        uri = Uri.parse(
            "https://s3-alpha-sig.figma.com/img/b5fa/2949/fc796eb554ae9f63f40720582f6fd5f6?Expires=1717372800&Key-Pair-Id=KEY_PAIR_ID_PLACEHOLDER&Signature=SIGNATURE_PLACEHOLDER"
        ),
        onClick = { },
    )
}
