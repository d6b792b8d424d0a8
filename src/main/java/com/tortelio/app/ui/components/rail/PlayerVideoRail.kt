/*
 * Renders a titled horizontal rail of video thumbnails and reports which video was tapped. If the
 * list is empty, nothing is drawn. Otherwise an uppercased title sits above a LazyRow, and each
 * cell shows one item's thumbnail and title at a fixed 279 by 164 dp size with rounded corners.
 * Tapping a cell passes that cell's item to the caller's callback.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.tortelio.app.models.ItemsContent
import com.tortelio.app.ui.components.rail.view.VideoThumbnailView
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OHOTheme
import com.tortelio.app.ui.designSystem.OhoTextStyle

@Composable
fun PlayerVideoRail(
    title: String = "",
    videos: List<ItemsContent> = emptyList(),
    onVideoClick:(ItemsContent) -> Unit = { _ -> }
) {
    // Returning early means an empty list adds no title, spacing or padding to the surrounding
    // layout.
    if (videos.isEmpty()) return
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(title.uppercase(), modifier = Modifier.padding(start = Dimens.Padding.pad16), style = OhoTextStyle.Buttons.button1)
        LazyRow (
            contentPadding = PaddingValues(start =  Dimens.Padding.pad16, end =  Dimens.Padding.pad16),
            horizontalArrangement = Arrangement.spacedBy(Dimens.Padding.pad16)
        ) {
            // Cells are requested by count, so each one reads its item by index and is composed
            // lazily as it scrolls into view.
            items(videos.size) {
                val videoObj = videos[it]
                // A null thumbnail is parsed from an empty string rather than skipped, so
                // VideoThumbnailView still receives a non-null Uri.
                VideoThumbnailView(
                    modifier = Modifier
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
                    uri = Uri.parse(videoObj.thumbnail ?: ""),
                    title = videoObj.title
                ) {
                    // The lambda captures this cell's videoObj, so the callback gets exactly the
                    // tapped item.
                    onVideoClick.invoke(videoObj)
                }
            }
        }
    }
}

@Preview
@Composable
fun PlayerVideoRailPreview() {
    OHOTheme(true) {
        
    }
}
