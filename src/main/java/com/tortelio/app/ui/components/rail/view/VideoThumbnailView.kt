/*
 * Draws a clickable video thumbnail: an image loaded asynchronously from a URI, an optional play
 * icon and optional large outlined text stacked on its bottom-left corner, and an optional
 * one-line title beneath it. The image, overlays and title sit in one column, and a click anywhere
 * on it calls onClick. Two previews render it, one without overlay text and one with it.
 */
package com.tortelio.app.ui.components.rail.view

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OHOTheme
import com.tortelio.app.ui.designSystem.OhoRoundedPlayerIcon
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.designSystem.WhiteBorderedGradientText
import com.tortelio.app.ui.designSystem.chivoFamily

/**
 * A generic thumbnail view for video items.
 *
 * Displays a background image (or placeholder) with:
 * - Optional play icon overlay
 *   - shows [OhoRoundedPlayerIcon] as the play icon
 * - Optional overlay text with white bordered gradient effect
 *   - using an injectable [overlayText] string, such as the rank number
 * - Optional title below the thumbnail
 */
@Composable
fun VideoThumbnailView(
    modifier: Modifier = Modifier,
    uri: Uri? = null,
    title: String? = null,
    showPlayIcon: Boolean = true,
    overlayText: String? = null,
    onClick: () -> Unit
) {
    // The click target wraps both the thumbnail and the title. It starts from a fresh Modifier, so
    // the caller's modifier reaches only the image below and sets the image's size.
    Box(modifier = Modifier
        .wrapContentSize()
        .clickable { onClick() }) {
        // The column's width comes from its children's minimum intrinsic widths, so the title's
        // fillMaxWidth fills that width rather than all the space the parent offers.
        Column(
            modifier = Modifier.width(IntrinsicSize.Min),
            verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad4),
            horizontalAlignment = Alignment.Start
        ) {
            // Children of this Box are drawn in order, so the overlay text, when present, is drawn
            // over the play icon. The image takes the caller's modifier and crops to fill those
            // bounds. Its empty loading and error slots leave the area blank until a load
            // succeeds.
            Box {
                // Use SubcomposeAsyncImage with slot composables
                SubcomposeAsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(uri.toString())
                        .crossfade(true)
                        .build(),

                    contentDescription = "Video thumbnail",
                    modifier = modifier,
                    loading = { },
                    error = { },
                    contentScale = ContentScale.Crop
                )

                // Optional overlay (e.g. play)
                if (showPlayIcon) {
                    // wrapContentSize keeps the icon at its own size, and align places it at the
                    // image's bottom-left corner, inset 12 dp from each of those edges.
                    Box(modifier = Modifier.wrapContentSize()
                        .align(Alignment.BottomStart)
                        .padding(start = 12.dp, bottom = 12.dp)
                    ) {
                        OhoRoundedPlayerIcon(
                            color = Color.Black.copy(alpha = 0.6f)
                        )
                    }
                }

                // Optional overlay (e.g. rank number)
                if (overlayText != null) {
                    // The text shares the icon's 12 dp start inset but sits only 4 dp above the
                    // bottom edge. When both overlays are shown, the text overlaps the icon's
                    // corner.
                    WhiteBorderedGradientText(
                        text = overlayText,
                        style = TextStyle(
                            fontSize = 52.sp,
                            fontWeight = FontWeight.Black,
                            fontFamily = chivoFamily
                        ),
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 12.dp, bottom = 4.dp),
                        strokeWidth = 4.dp
                    )
                }
            }

            // Optional title below thumbnail
            if (title != null) {
                // With both maxLines and minLines set to 1, the title always takes exactly one
                // line, and a long title ends in an ellipsis. A null title removes the line
                // entirely.
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    minLines = 1,
                    style = OhoTextStyle.Heading.title3
                )
            }
        }
    }
}

/**
 * Preview with a title and the play icon, and no overlay text.
 */
@Preview(showBackground = true)
@Composable
fun VideoPlayThumbnailPreview() {
    OHOTheme(true) {
        VideoThumbnailView(
            uri = Uri.parse("https://example.com/thumb.jpg"), // optional preview URL
            title = "Sample Video Title",
            showPlayIcon = true,
            onClick = {}
        )
    }
}

/**
 * Preview with the same inputs as the first one plus overlayText "1", which shows the text and the
 * icon together in the same corner.
 */
@Preview(showBackground = true)
@Composable
fun VideoRankedThumbnailPreview() {
    OHOTheme(true) {
        VideoThumbnailView(
            uri = Uri.parse("https://example.com/thumb.jpg"), // optional preview URL
            title = "Sample Video Title",
            showPlayIcon = true,
            overlayText = "1",
            onClick = {}
        )
    }
}
