/*
 * Shows a thumbnail image through Glide, centered and cropped to fill the area that the caller's
 * modifier gives it.
 */
package com.tortelio.app.ui.components.player.ui.replay

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

@Composable
internal fun PlayerEndedThumbnail(
    thumbnail: Uri,
    imageModifier: Modifier,
) {
    // The model lambda is remembered with the thumbnail as its key, so a new lambda is made only
    // when the Uri changes.
    GlideImage(
        imageModel = remember(thumbnail) { { thumbnail } },
        modifier = imageModifier,
        imageOptions =
            ImageOptions(
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            ),
    )
}
