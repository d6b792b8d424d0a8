/*
 * Draws the same shimmer for the Error state, so a failed load and a pending load look alike.
 */
package com.tortelio.app.ui.components.rail.view

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.tortelio.app.ui.designSystem.ShimmerBox

@Composable
private fun SubcomposeAsyncImageScope.OhoCellCategoryLambda2(
    it: AsyncImagePainter.State.Error
) {
    ShimmerBox()
}
