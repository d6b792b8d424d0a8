/*
 * Shows an image loaded asynchronously from a Uri with Coil, and optionally a one-line centered
 * name beneath it, as one clickable column. The caller's modifier shapes only the image, so the
 * column's width follows the image. Three preview functions render it in the dark theme as a plain
 * thumbnail, a circular avatar and a labelled rounded card.
 */
package com.tortelio.app.ui.components.rail.view

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OHOTheme
import com.tortelio.app.ui.designSystem.OhoTextStyle

@Composable
fun ImageThumbnailView(
    modifier: Modifier = Modifier,
    uri: Uri? = null,
    userName: String? = null,
    contentDescription: String = "Actor thumbnail",
    onClick: () -> Unit = {},
) {
    // The column uses a fresh Modifier instead of the caller's. IntrinsicSize.Min keeps it only as
    // wide as its children need, and clickable makes both the image and the name one tap target.
    Column(
        modifier = Modifier
            .width(IntrinsicSize.Min)
            .clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad4),
    ) {
        // ImageRequest.Builder needs an Android Context, which is read from the composition here.
        val context = LocalContext.current
        // While the request runs, a progress spinner shows in the image's place, and if it fails a
        // person icon appears instead. Crop fills the modifier's bounds, cutting off whatever
        // overflows.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(context)
                .data(uri)
                .crossfade(true)
                .build(),
            contentDescription = contentDescription,
            modifier = modifier,
            loading = {
                CircularProgressIndicator()
            },
            error = {
                Icon(
                    imageVector = Icons.Filled.Person,
                    contentDescription = "User profile",
                )
            },
            contentScale = ContentScale.Crop,
        )
        // With no name, the column holds only the image and the spacing has nothing to separate.
        if (userName != null) {
            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The name is kept to one line and ellipsized, so a long name cannot widen the
                // column.
                Text(
                    text = userName,
                    modifier = Modifier.align(Alignment.Center),
                    style = OhoTextStyle.Heading.title3,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
            }
        }
    }
}

@Composable
fun ActorThumbnailPreview() {
    OHOTheme(darkTheme = true) {
        ImageThumbnailView()
    }
}

@Composable
fun AvatarThumbnailPreview() {
    OHOTheme(darkTheme = true) {
        ImageThumbnailView(
            modifier = Modifier
                .size(80.dp)
                .aspectRatio(1f)
                .clip(CircleShape),
        )
    }
}

@Composable
fun CategoryThumbnailPreview() {
    OHOTheme(darkTheme = true) {
        ImageThumbnailView(
            modifier = Modifier
                .size(80.dp)
                .aspectRatio(5 / 7f)
                .clip(MaterialTheme.shapes.medium),
            userName = "Action",
        )
    }
}
