/*
 * Draws the same shimmer for the Error state, so a failed load looks like one that is still
 * pending.
 */
package com.tortelio.app.ui.components.rail.view

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.tortelio.app.ui.designSystem.ShimmerBox

@Composable
internal fun SubcomposeAsyncImageScope.VideoThumbnailViewLambda2(it: AsyncImagePainter.State.Error) {
    ShimmerBox()
}
