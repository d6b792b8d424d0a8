/*
 * Holds reusable composable lambdas that capture nothing, so each is built once and shared: one
 * draws a video title, two fill the loading and error slots of a Coil subcomposed image.
 */
package com.tortelio.app.ui.feature.category

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.tortelio.app.ui.designSystem.ShimmerBox

object ComposableSingletonsCategoryScreenKt {
    internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -74858807, false,
        @Composable {
            VideoTitle()
        }
    ) as Function2<Composer, Int, Unit>
    /**
     * Both slot arguments are ignored, so every loading image shows the same shimmer box.
     */
    internal val `lambda-2`: Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading, Composer, Int, Unit> = composableLambdaInstance(
        672425924, false,
        @Composable { _: SubcomposeAsyncImageScope, _: AsyncImagePainter.State.Loading ->
            ShimmerBox()
        }
    ) as Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading, Composer, Int, Unit>
    /**
     * Reuses the loading shimmer, so a failed load looks the same as one still in progress.
     */
    internal val `lambda-3`: Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Error, Composer, Int, Unit> = composableLambdaInstance(
        46002766, false,
        @Composable { _: SubcomposeAsyncImageScope, _: AsyncImagePainter.State.Error ->
            ShimmerBox()
        }
    ) as Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Error, Composer, Int, Unit>
}
