/*
 * Draws a shimmer placeholder for the Loading state of a subcomposed async image and ignores the
 * state value itself.
 */
package com.tortelio.app.ui.components.rail.view

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.tortelio.app.ui.designSystem.ShimmerBox

@Composable
internal fun SubcomposeAsyncImageScope.VideoThumbnailViewLambda1(
    it: AsyncImagePainter.State.Loading
) {
    ShimmerBox()
}
