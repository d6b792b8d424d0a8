/*
 * Renders a vertical lazy list of media rows, each pairing a thumbnail image with a text title,
 * optionally preceded by a header slot and a title slot. Callers pass a list of MediaViewData, and
 * tapping any row hands that entry's replayId to onMediaSelected. Images load through Glide,
 * showing a shimmer box while loading and a fallback card on failure. The isLoading flag feeds the
 * shimmer brush behind each row's title text. A private preview builds five identical entries to
 * render the list.
 */
package com.tortelio.app.ui.components.lazyList

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.tortelio.app.ui.components.common.HideOnPreview
import com.tortelio.app.ui.components.lazyList.model.MediaViewData
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.designSystem.shimmerBrush
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * The default imageModifier gives a 160 by 90 dp thumbnail, a 16:9 ratio. The default
 * verticalArrangement follows reverseLayout: Top when false and Bottom when true, so rows pack
 * toward the end the list starts from.
 */
@Composable
fun LazyMediaList(
    modifier: Modifier = Modifier,
    imageModifier: Modifier = Modifier
        .width(160.dp)
        .height(90.dp)
        .clip(RoundedCornerShape(4.dp)),
    contentPadding: PaddingValues = PaddingValues(bottom = 20.dp),
    textStyle: TextStyle = OhoTextStyle.Heading.title4,
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical =
        if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    itemsSpacing: Dp = Dimens.Padding.pad26,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    isLoading: Boolean = false,
    contentScale: ContentScale = ContentScale.FillBounds,
    items: List<MediaViewData> = listOf(),
    itemHeader: (@Composable () -> Unit)? = null,
    itemTitle: (@Composable () -> Unit)? = null,
    onMediaSelected: (String) -> Unit = {},
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
    ) {
        // When present, the header and then the title each take one lazy item ahead of the media
        // rows; a null lambda adds no slot.
        itemHeader?.let { item { it() } }
        itemTitle?.let { item { it() } }
        // With an empty list, the header and title still show, followed by the empty-state item,
        // and the items call below adds nothing.
        if (items.isEmpty()) item { ShowEmptyList() }
        // Each MediaViewData becomes one row, and `it` is that entry inside the row content.
        items(items) {
            // Horizontal padding is applied before clickable, so the touch area excludes the 16 dp
            // side margins.
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = Dimens.Padding.pad16,
                        vertical = 0.dp,
                    )
                    .fillMaxWidth()
                    .clickable { onMediaSelected(it.replayId) },
            ) {
                // The same imageModifier sizes both the wrapper and the Glide image. The loading
                // placeholder always passes true to shimmerBrush, independent of the isLoading
                // parameter.
                HideOnPreview("Highlight avatar", imageModifier) {
                    GlideImage(
                        modifier = imageModifier,
                        imageModel = { it.pictureUrl },
                        imageOptions = ImageOptions(
                            contentScale = contentScale,
                            alignment = Alignment.Center,
                        ),
                        loading = {
                            Box(
                                modifier = Modifier
                                    .matchParentSize()
                                    .background(shimmerBrush(isLoading = true)),
                            )
                        },
                        failure = {
                            ShowFallbackImageCard(
                                title = "Highlight avatar",
                            )
                        },
                    )
                }
                // itemsSpacing is the horizontal gap between the image and the text, not the
                // spacing between rows, which comes from verticalArrangement.
                Spacer(modifier = Modifier.width(itemsSpacing))
                // The title is capped at three lines and ends in an ellipsis when cut off.
                Text(
                    text = it.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(shimmerBrush(isLoading = isLoading)),
                    style = textStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )
            }
        }
    }
}

@DevicePreviews
@Composable
private fun PreviewLiveHighlights() {
    val highlightList: MutableList<MediaViewData> = mutableListOf()

    // The inclusive range 0..4 adds five entries that all carry the same values.
    for (i in 0..4) {
        highlightList.add(
            MediaViewData(
                pictureUrl =
                    "https://media.example/preview-image.webp",
                replayId = "id",
                "La soirée des enjeux, la dernière! Max 66 character EEEEEEEEEEEEEAAAAAA",
            ),
        )
    }

    // In the preview, image width is half the available space, with height set by the 16:9 ratio,
    // and rows are spaced 16 dp apart through spacedBy.
    LazyMediaList(
        imageModifier = Modifier
            .fillMaxSize(.5f)
            .aspectRatio(16f / 9f)
            .clip(RoundedCornerShape(8.dp)),
        modifier = Modifier.padding(Dimens.Padding.pad16),
        verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad16),
        itemsSpacing = Dimens.Padding.pad16,
        horizontalAlignment = Alignment.Start,
        items = highlightList,
    )
}
