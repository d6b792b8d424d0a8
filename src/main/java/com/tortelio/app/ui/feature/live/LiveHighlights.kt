/*
 * Shows a right-aligned, scrollable column of replay thumbnails and reports the tapped item's
 * replayId through onHighLightSelected. A gradient strip and a thin purple bar are drawn over the
 * column at the end edge. Callers may pass their own LazyListState to observe or drive scrolling.
 * A private preview renders five identical items.
 */
package com.tortelio.app.ui.feature.live

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OhoGradient222

import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun LiveHighlights(
    modifier: Modifier = Modifier,
    list: List<ReplayViewData> = emptyList(),
    state: LazyListState = rememberLazyListState(),
    onHighLightSelected: (replayId: String) -> Unit = {},
) {

    // Box children draw in declaration order, so the gradient and bar appear above the list;
    // TopEnd places children without their own alignment at the top right.
    Box(modifier = modifier, contentAlignment = Alignment.TopEnd) {
        // The end padding matches the gradient's end padding, so thumbnails and gradient share the
        // same inset from the bar.
        LazyColumn(
            modifier = Modifier.padding(
                top = 3.dp,
                end = Dimens.Padding.pad10,
                bottom = Dimens.Padding.pad22
            ),
            state = state,
            verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad32),
            horizontalAlignment = Alignment.End
        ) {
            // No key is supplied, so items are tracked by position, and entries with duplicate
            // replayIds still render and report separately.
            items(list) {
                Box(
                    modifier = Modifier.clickable { onHighLightSelected(it.replayId) }
                ) {
                    // The empty loading slot shows nothing until the image arrives; Crop fills the
                    // bounds and cuts off any overflow.
                    GlideImage(
                        imageModel = { it.pictureUrl },
                        modifier = Modifier,
                        imageOptions = ImageOptions(
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Crop
                        ),
                        loading = {}
                    )
                }

            }
        }
        // A fixed 20 dp by 278 dp strip over the top of the list.
        OhoGradient222(
            Modifier
                .padding(end = Dimens.Padding.pad10)
                .height(20.dp)
                .width(278.dp)
        )
        // fillMaxHeight with TopEnd alignment stretches this 4 dp bar along the full end edge of
        // the Box.
        Box(
            modifier = Modifier

                .fillMaxHeight()
                .width(4.dp)
                .align(Alignment.TopEnd)
                .background(Colors.Primary.purple200)
        ) {

        }
    }

}


/**
 * PreviewLightDark renders this preview in both light and dark themes.
 */
@PreviewLightDark
@Composable
private fun PreviewLiveHighlights() {
    LiveHighlights(
        list = List(
            5
        ) {
            ReplayViewData(
                "https://cdn.example/images/replay-placeholder.webp",
                "",
                "La soirée des enjeux, la dernière! Max 70 character..."
            )
        }
    )
}
