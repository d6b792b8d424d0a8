/*
 * Draws a horizontal progress bar as a full-width track with a gradient fill laid over it from the
 * start edge, both clipped to the same shape.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ProgressBar(
    progress: Float,
    height: Dp = 2.dp,
    shape: Shape = CircleShape,
    colors: List<Color> = listOf(
        Colors.Others.gradientOhoFrom,
        Colors.Others.gradientOhoTo
    ),
) {
    // Track layer: clipping before the background keeps the track color inside the shape, so
    // CircleShape gives rounded ends.
    Box(
        Modifier
            .fillMaxWidth()
            .height(height)
            .clip(shape)
            .background(Colors.Others.seekBarBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // The fill's width is progress times the track width, so 0.5f covers half. TopStart
        // alignment anchors the fill to the track's start edge.
        Box(
            Modifier
                .fillMaxHeight()
                .clip(shape = shape)
                .fillMaxWidth(progress)
                .background(Brush.horizontalGradient(colors))
        )
    }
}

@Preview
@Composable
fun ProgressBarPreview() {
    ProgressBar(progress = 0.5f)
}
