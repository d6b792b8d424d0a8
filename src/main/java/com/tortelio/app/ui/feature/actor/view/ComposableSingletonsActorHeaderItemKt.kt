/*
 * Holds shared composable lambdas for an actor header. Four are Coil SubcomposeAsyncImage slots
 * for the loading and error states, and each draws a ShimmerBox. The fifth draws a trophy icon
 * with start padding.
 */
package com.tortelio.app.ui.feature.actor.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.ShimmerBox

internal object ComposableSingletonsActorHeaderItemKt {
    /**
     * This is a loading slot, and lambda_3 has the same body.
     */
    internal var lambda_1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
        {
            ShimmerBox()
        }

    /**
     * The error slot draws the same ShimmerBox as the loading slot, so a failed image load keeps
     * showing the placeholder rather than an error graphic; lambda_4 matches it.
     */
    internal var lambda_2: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit =
        {
            ShimmerBox()
        }

    internal var lambda_3: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
        {
            ShimmerBox()
        }

    internal var lambda_4: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit =
        {
            ShimmerBox()
        }

    /**
     * Only the start edge is padded, by Dimens.Padding.pad10, which separates the icon from
     * whatever comes before it.
     */
    internal var lambda_5: @Composable () -> Unit =
    {
        Icon(
            imageVector = ImageVector.vectorResource(
                id = R.drawable.ic_trophee,
            ),
            contentDescription = "Trophee icon",
            modifier = Modifier.padding(
                    start = Dimens.Padding.pad10),
        )
    }
}
