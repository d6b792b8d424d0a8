/*
 * Draws one tappable category cell: a thumbnail loaded asynchronously through Coil, with an
 * optional title beneath it. The image shows a light-gray box while it loads and if it fails. The
 * title's height is fixed so that cells with short and long titles line up.
 */
package com.tortelio.app.ui.components.rail.view

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OhoTextStyle

@Composable
fun OhoCellCategory(
    uri: Uri? = null,
    title: String? = null,
    onClick: () -> Unit = {}
) {
    // The width is fixed at 103dp and the whole column is clickable, so the image and the title
    // share one tap target. The 8dp gap appears only when a title is present.
    Column(
        modifier = Modifier
            .width(103.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The image is 161dp tall with rounded corners. Crop scales it to fill those bounds and
        // cuts off any overflow instead of letterboxing.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(uri)
                .crossfade(true)
                .build(),
            contentDescription = "Category thumbnail",
            modifier = Modifier
                .height(161.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = Dimens.Padding.pad8,
                        topEnd = Dimens.Padding.pad8,
                        bottomStart = Dimens.Padding.pad8,
                        bottomEnd = Dimens.Padding.pad8
                    )
                ),
            // Plain placeholder while the image is loading
            loading = {
                Box(modifier = Modifier.fillMaxSize().background(Color.LightGray))
            },
            // Plain placeholder when the image cannot be loaded
            error = {
                Box(modifier = Modifier.fillMaxSize().background(Color.LightGray))
            },
            contentScale = ContentScale.Crop
        )


        // When title is null, no text and no gap are drawn, so the cell is just the image.
        title?.let {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart

            ) {
                // With minLines and maxLines both set to 2, the text always takes two lines of
                // height. A one-word title keeps the same cell height, and longer titles are cut
                // after two lines. align(Center) overrides the box's TopStart alignment.
                Text(
                    text = it,
                    style = OhoTextStyle.Heading.title3,
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                    maxLines = 2,
                    minLines = 2,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}

/**
 * No uri is passed, so the preview shows the light-gray placeholder in both the loading and error
 * states.
 */
@Preview
@Composable
fun OhoCellCategoryPreview() {
    OhoCellCategory(title = "Category", onClick = {})
}
