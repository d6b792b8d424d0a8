/*
 * Produces a composable lambda that draws a button's inner layout in one Box: the caller's
 * background first, then a dot loader, then the leading, main and trailing slots in a row. The
 * loading flag is read from the shared mutable button state. When the state becomes Loading, the
 * loader animates in and the row's alpha animates to zero, and both animate back when it leaves
 * Loading. The row stays laid out while hidden, so the button keeps its size during loading.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

/**
 * Builds the inner content of an OhoButton: the background, a loader shown while loading,
 * and the row of leading, main and trailing content that fades out during loading.
 */
internal fun OhoButtonContent(
    buttonState: MutableState<ButtonState>,
    background: @Composable BoxScope.() -> Unit,
    paddingValues: PaddingValues?,
    type: ButtonType,
    leading: @Composable () -> Unit,
    content: @Composable () -> Unit,
    trailing: @Composable () -> Unit,
): @Composable () -> Unit = {
    val isLoading by remember(buttonState) {
        // With derivedStateOf, readers recompose only when the loading flag flips, not on every
        // change between other states. Keying remember on buttonState rebuilds this if a different
        // state holder is passed in.
        derivedStateOf {
            buttonState.value == ButtonState.Loading
        }
    }

    val contentAlpha by animateFloatAsState(
        targetValue = if (isLoading) 0F else 1F,
        label = "contentAlpha",
    )

    Box(
        modifier = Modifier.fillMaxHeight(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn first, so the loader and the row sit on top of it.
        background.invoke(this)

        // With matchParentSize, the loader area takes the Box's size without adding to it, so the
        // Box is sized by the row alone.
        AnimatedVisibility(
            visible = isLoading,
            modifier = Modifier.matchParentSize(),
        ) {
            OhoLoaderDots(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(
                        horizontal = 8.dp,
                        vertical = 4.dp,
                    )
                    .size(40.dp),
            )
        }

        // An explicit paddingValues wins; when it is null, the padding comes from the button type.
        Row(
            modifier = Modifier
                .graphicsLayer {
                    // The animated value is read inside the graphicsLayer block, so the fade only
                    // updates the layer and does not recompose the row.
                    alpha = contentAlpha
                }
                .padding(
                    paddingValues ?: type.contentPadding(),
                )
                .fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The slots are placed left to right in this order.
            leading.invoke()
            content.invoke()
            trailing.invoke()
        }
    }
}
