/*
 * Draws one clickable row for a media highlight: a fixed 160×90 thumbnail on the left and a title
 * of up to three lines on the right, both taken from the given MediaViewData. The thumbnail shows
 * placeholder boxes while the image loads or if it fails. The isLoading flag only changes the
 * title's background brush; the image placeholders do not depend on it.
 */
package com.tortelio.app.ui.feature.actor.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.tortelio.app.ui.components.common.HideOnPreview
import com.tortelio.app.ui.components.lazyList.model.MediaViewData
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.shimmerBrush
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun HighlightItem(
    highlight: MediaViewData,
    isLoading: Boolean,
    onClick: () -> Unit = {}
) {
    // Padding comes before clickable, so the horizontal inset lies outside the click and ripple
    // area.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.Padding.spacing4)
                .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The preview wrapper and GlideImage both get this modifier, so each takes the same 160×90
        // rounded box.
        val imageModifier =
            Modifier
                .width(160.dp)
                .height(90.dp)
                .clip(RoundedCornerShape(4.dp))

        HideOnPreview("Highlight avatar", imageModifier) {
            // FillBounds stretches the image into the 16:9 box whatever its aspect ratio, so a
            // square source looks squashed. The loading box calls shimmerBrush(true) whatever
            // isLoading is. On failure the box is filled dark gray.
            GlideImage(
                imageModel = { highlight.pictureUrl },
                modifier = imageModifier,
                imageOptions =
                    ImageOptions(
                        alignment = Alignment.Center,
                        contentScale = ContentScale.FillBounds
                    ),
                loading = {
                    Box(modifier = Modifier.matchParentSize().background(shimmerBrush(true)))
                },
                failure = {
                    Box(modifier = Modifier.matchParentSize().background(Color.DarkGray))
                }
            )
        }

        Spacer(modifier = Modifier.width(Dimens.Padding.pad26))

        // The title's background brush follows isLoading. Text past three lines ends in an
        // ellipsis.
        Text(
            text = highlight.title,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(shimmerBrush(isLoading)),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = OhoTextStyle.Heading.title4
        )
    }
}
