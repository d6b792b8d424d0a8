/*
 * Renders a second sample VideoThumbnailView on the same 279 by 164 dp rounded card. It passes
 * overlayText and onClick, where the live sample passes isContentTVLive and onItemClick.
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

/**
 * Same card as the live sample, but without isContentTVLive. It shows "1" as the overlay text and
 * a shorter title.
 */
@Composable
private fun VideoThumbnailViewLambda4() {
    // The two samples name different parameters, so VideoThumbnailView must accept both named
    // forms, through defaults or overloads. This call leaves isContentTVLive unset and relies on
    // the view's own handling of that case.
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
        title = "La soirée des enjeux, la dernière!",
        overlayText = "1",
        onClick = { }
    )
}
