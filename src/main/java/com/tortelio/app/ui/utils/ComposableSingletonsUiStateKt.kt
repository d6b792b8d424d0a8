package com.tortelio.app.ui.utils

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.tortelio.app.ui.designSystem.OhoLoaderCircle

/**
 * Holds the lambdas as object properties, so each is created once and every caller gets the same
 * instance.
 */
internal object ComposableSingletonsUiStateKt {
    // Error content that draws nothing.
    val lambda1: @Composable BoxScope.(Exception) -> Unit = {}

    // Loading content: a 40dp loader centered in the box.
    val lambda2: @Composable BoxScope.() -> Unit = {
        OhoLoaderCircle(
            Modifier
                .size(40.dp)
                .align(Alignment.Center),
        )
    }
}
