/*
 * Holds shared slot lambdas for Coil's SubcomposeAsyncImage so that both the loading state and the
 * error state show a ShimmerBox. Every caller reuses the same instances.
 */
package com.tortelio.app.ui.feature.ranking.view

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.tortelio.app.ui.designSystem.ShimmerBox

object ComposableSingletons {
  internal val loadingPlaceholder:
      @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    ShimmerBox()
  }

  internal val errorPlaceholder:
      @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
    ShimmerBox()
  }
}
