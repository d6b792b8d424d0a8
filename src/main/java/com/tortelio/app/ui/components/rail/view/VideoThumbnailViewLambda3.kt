/*
 * Renders a sample VideoThumbnailView as a 279 by 164 dp landscape card with pad8 rounded corners,
 * no image, a long title and isContentTVLive set to true.
 */
package com.tortelio.app.ui.components.rail.view

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.tortelio.app.ui.designSystem.Dimens

@Composable
private fun VideoThumbnailViewLambda3() {
    // The long title shows how the card handles text that may not fit its 279 dp width. With uri
    // set to null, the card shows only what the view draws when there is no image.
    VideoThumbnailView(
        modifier = Modifier
            .width(279.dp)
            .height(164.dp)
            .clip(
                RoundedCornerShape(
                    topStart = Dimens.Padding.pad8,
                    topEnd = Dimens.Padding.pad8,
                    bottomStart = Dimens.Padding.pad8,
                    bottomEnd = Dimens.Padding.pad8,
                )
            ),
        uri = null,
        title = "La soirée des enjeux, la dernière super long!",
        isContentTVLive = true,
        onItemClick = { }
    )
}
