/*
 * Renders a titled, horizontally scrolling rail of fixed-size, rounded video cards from a list of
 * items, plus a preview of the rail using its defaults. Each card takes its thumbnail, title and
 * rank from its item, and a tap hands that same item back to the caller.
 */
package com.tortelio.app.ui.components.rail

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.tortelio.app.models.ItemsContent
import com.tortelio.app.ui.components.rail.view.VideoThumbnailView
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OHOTheme
import com.tortelio.app.ui.designSystem.OhoTextStyle

/**
 * Shows an uppercased title above a horizontal row of videos. A tap on a card passes that card's
 * item to onVideoClick.
 */
@Composable
fun RankedVideoRail(
    title: String = "",
    videos: List<ItemsContent> = emptyList(),
    onVideoClick: (ItemsContent) -> Unit = {}
) {
    // The 8 dp gap applies only between the title and the row of cards.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            title.uppercase(),
            modifier = Modifier.padding(start = Dimens.Padding.pad16),
            style = OhoTextStyle.Buttons.button1
        )

        // Start and end content padding of 16 dp lines the first card up with the title's 16 dp
        // start inset and leaves the same margin after the last card, while cards sit 32 dp apart.
        LazyRow(
            contentPadding = PaddingValues(
                start = Dimens.Padding.pad16,
                end = Dimens.Padding.pad16
            ),
            horizontalArrangement = Arrangement.spacedBy(Dimens.Padding.pad32)
        ) {
            // Each card is 279 by 164 dp with all four corners rounded by 8 dp. A null thumbnail
            // is parsed from an empty string, and a null rank becomes an empty label instead of
            // null.
            items(videos) { video ->
                VideoThumbnailView(
                    Modifier
                        .width(279.dp)
                        .height(164.dp)
                        .clip(
                            RoundedCornerShape(
                                Dimens.Padding.pad8,
                                Dimens.Padding.pad8,
                                Dimens.Padding.pad8,
                                Dimens.Padding.pad8
                            )
                        ),
                    Uri.parse(video.thumbnail ?: ""),
                    video.title,
                    false,
                    video.rank?.toString() ?: ""
                ) {
                    onVideoClick(video)
                }
            }
        }
    }
}

/**
 * With every default in place, the preview shows an empty title and no cards.
 */
@Preview()
@Composable
fun RankedVideoRailPreview() {
    OHOTheme(true) {
        RankedVideoRail()
    }
}
