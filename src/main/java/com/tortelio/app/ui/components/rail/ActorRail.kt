/*
 * Draws a titled horizontal rail of circular actor thumbnails and reports a tapped actor to the
 * caller. A Column stacks the uppercased title above a LazyRow whose start padding matches the
 * title's inset, so the two line up. Each ItemsContent becomes one 90dp circular thumbnail.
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
 * Every parameter has a default, so an empty actors list still draws the title above an empty row.
 */
@Composable
fun ActorRail(
    title: String = "",
    actors: List<ItemsContent> = emptyList(),
    onActorClick: (ItemsContent) -> Unit = {}
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = title.uppercase(),
            style = OhoTextStyle.Buttons.button1,
            modifier = Modifier.padding(start = Dimens.Padding.pad16)
        )
        LazyRow(
            contentPadding = PaddingValues(
                start = Dimens.Padding.pad16,
                end = Dimens.Padding.pad16
            ),
            horizontalArrangement = Arrangement.spacedBy(Dimens.Padding.pad16)
        ) {
            items(actors) {
                // A null avatar becomes an empty string before Uri.parse, so parsing never gets
                // null; the click hands back the same item.
                ImageThumbnailView(
                    uri = Uri.parse(it.avatar ?: ""),
                    userName = it.name,
                    modifier = Modifier
                        .width(90.dp)
                        .height(90.dp)
                        .clip(CircleShape),
                    onClick = { onActorClick(it) }
                )
            }
        }
    }
}

@Preview
@Composable
fun ActorRailPreview() {
    OHOTheme(true) {
        // With the default empty title and no actors, this shows only empty text and an empty row.
        ActorRail(actors = emptyList())
    }
}
