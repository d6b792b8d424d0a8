/*
 * Shows a titled, horizontally scrolling row of category thumbnails. Each entry's cover becomes a
 * Uri for ImageThumbnailView, and the lambda handed to it passes that category back to the caller.
 * The preview renders the rail with its defaults.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.tortelio.app.models.ItemsContent
import com.tortelio.app.ui.components.rail.view.ImageThumbnailView
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OHOTheme
import com.tortelio.app.ui.designSystem.OhoTextStyle

/**
 * With every default the rail shows an empty title and no thumbnails. The title is uppercased for
 * display, so callers can pass it in any case.
 */
@Composable
fun CategoryRail(
    title: String = "",
    categories: List<ItemsContent> = listOf(),
    onCategoryClick: (itemsContent: ItemsContent) -> Unit = {}
) {
    // Stacks the title above the row with an 8 dp gap between them.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start){

        Text(
            text = title.uppercase(),
            modifier = Modifier.padding(start = Dimens.Padding.pad16),
            style = OhoTextStyle.Buttons.button1)
        // The start padding matches the title's inset, so the first thumbnail lines up with the
        // title. The end padding keeps the last one off the edge when scrolled fully.
        LazyRow(
            contentPadding = PaddingValues(start = Dimens.Padding.pad16, end = Dimens.Padding.pad16),
            horizontalArrangement = Arrangement.spacedBy(Dimens.Padding.pad12)
        ) {
            items(categories) { category ->
                val imageUrl = Uri.parse(category.cover ?: "")
                // Each thumbnail has a fixed 103 by 161 dp size, clipped to equal rounded corners.
                ImageThumbnailView(
                    modifier = Modifier
                        .width(103.dp)
                        .height(161.dp)
                        .clip(
                            RoundedCornerShape(
                                Dimens.Padding.pad8, Dimens.Padding.pad8,
                                Dimens.Padding.pad8, Dimens.Padding.pad8
                            )
                        ),
                    imageUrl,
                    contentDescription = category.title ?: ""
                ) {
                    // Hands back the category object itself, not its position.
                    onCategoryClick(category)
                }
            }
        }
    }
}

@Preview
@Composable
fun CategoryRailPreview() {
    OHOTheme(true) {
        // Uses the empty defaults, so only the theme and the layout spacing show.
        CategoryRail()
    }
}
