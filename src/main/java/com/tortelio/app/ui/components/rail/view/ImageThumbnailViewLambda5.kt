/*
 * Renders a sample ImageThumbnailView as a 103 by 161 dp portrait card with rounded corners, a
 * null uri and a text label, showing how the view looks with no image to load.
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
private fun ImageThumbnailViewLambda5() {
    // All four corners get the same Dimens.Padding.pad8 radius. Size comes before clip, so the
    // rounding follows the 103 by 161 dp bounds.
    ImageThumbnailView(
        modifier = Modifier
            .width(103.dp)
            .height(161.dp)
            .clip(
                RoundedCornerShape(
                    topStart = Dimens.Padding.pad8,
                    topEnd = Dimens.Padding.pad8,
                    bottomStart = Dimens.Padding.pad8,
                    bottomEnd = Dimens.Padding.pad8,
                )
            ),
        uri = null,
        userName = "Soirée des enjeux",
        onClick = { },
    )
}
