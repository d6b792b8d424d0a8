/*
 * Strokes a composable's edge with the horizontal two-colour oho gradient. ohoRoundedBorder always
 * draws a complete rounded outline. ohoBorder picks its outline from OhoBorderType: FULL uses a
 * rounded rectangle, and the other two build an open Path through one of the private path
 * builders. Those builders run inside createOutline, so the path is rebuilt from the measured size
 * and current density, with radius converted from dp to pixels there.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * The gradient runs left to right across the drawn area, and any Shape passed in replaces the
 * default rounding entirely.
 */
@Composable
fun Modifier.ohoRoundedBorder(
    width: Dp = 4.dp,
    shape: Shape = RoundedCornerShape(Dimens.Radius.radius15),
): Modifier = this.border(
    width = width,
    brush = Brush.horizontalGradient(
        listOf(Colors.Others.gradientOhoFrom, Colors.Others.gradientOhoTo)
    ),
    shape = shape,
)

@Composable
fun Modifier.ohoBorder(
    radius: Dp = Dimens.Radius.radius15,
    width: Dp = 3.dp,
    type: OhoBorderType = OhoBorderType.EMPTY_TOP,
): Modifier {
    // EMPTY_TOP maps to the builder that leaves the bottom edge open, and EMPTY_BOTTOM to the one
    // that leaves the top edge open, so the gap drawn follows the path builders rather than the
    // constant names.
    return when (type) {
        OhoBorderType.EMPTY_TOP, OhoBorderType.EMPTY_BOTTOM -> {
            this.border(
                width = width,
                brush = Brush.horizontalGradient(
                    listOf(Colors.Others.gradientOhoFrom, Colors.Others.gradientOhoTo)
                ),
                shape = object : Shape {
                    // Receives the laid-out size, so the open path stretches to the composable's
                    // current width and height; Outline.Generic lets the stroke follow an
                    // arbitrary, unclosed Path.
                    override fun createOutline(
                        size: Size,
                        layoutDirection: LayoutDirection,
                        density: Density
                    ) = Outline.Generic(
                        path = if (type == OhoBorderType.EMPTY_TOP) {
                            drawOhoEmptyBottomBorderPath(size, density, radius)
                        } else {
                            drawOhoEmptyTopBorderPath(size, density, radius)
                        },
                    )
                }
            )
        }

        OhoBorderType.FULL -> {
            this.border(
                width = width,
                brush = Brush.horizontalGradient(
                    listOf(Colors.Others.gradientOhoFrom, Colors.Others.gradientOhoTo)
                ),
                shape = RoundedCornerShape(radius),
            )
        }
    }
}

// Open path: left side, rounded top corners and right side, no bottom edge.
private fun drawOhoEmptyBottomBorderPath(
    size: Size,
    density: Density,
    radius: Dp
): Path {
    val path = Path()
    // Example: radius 10.dp at density 2 gives cornerRadius 20px, so each corner arc sits in a 40
    // by 40 square.
    val cornerRadius = with(density) { radius.toPx() }

    path.reset()
    // Starts at bottom-left and traces clockwise, ending at bottom-right, so no segment joins the
    // two bottom points.
    path.moveTo(0f, size.height)
    path.lineTo(0f, cornerRadius)
    // With a 20px radius this arc runs from (0,20) at 180 degrees to (20,0) at 270; forceMoveTo
    // false keeps it joined to the preceding line.
    path.arcTo(
        rect = Rect(0f, 0f, cornerRadius * 2, cornerRadius * 2),
        startAngleDegrees = 180f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false
    )
    path.lineTo(size.width - cornerRadius, 0f)
    // Top-right arc from (width-20, 0) at 270 degrees round to (width, 20) at 0 degrees.
    path.arcTo(
        rect = Rect(
            size.width - cornerRadius * 2,
            0f,
            size.width,
            cornerRadius * 2
        ),
        startAngleDegrees = 270f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false
    )
    path.lineTo(size.width, size.height)

    return path
}

// Open path: right side, rounded bottom corners and left side, no top edge.
private fun drawOhoEmptyTopBorderPath(
    size: Size,
    density: Density,
    radius: Dp
): Path {
    val path = Path()
    val cornerRadius = with(density) { radius.toPx() }

    path.reset()
    // Mirror of the other builder: starts top-right, runs down, along the bottom and up the left
    // side, ending at (0,0) with no top segment.
    path.moveTo(size.width, 0f)
    path.lineTo(size.width, size.height - cornerRadius)

    // With a 20px radius the bottom-right arc runs from (width, height-20) at 0 degrees to
    // (width-20, height) at 90.
    path.arcTo(
        rect = Rect(
            size.width - cornerRadius * 2,
            size.height - cornerRadius * 2,
            size.width,
            size.height,
        ),
        startAngleDegrees = 0f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false
    )
    path.lineTo(0f + cornerRadius, size.height)
    // Bottom-left arc from (20, height) at 90 degrees to (0, height-20) at 180 before rising to
    // the top-left corner.
    path.arcTo(
        rect = Rect(
            0f,
            size.height - cornerRadius * 2,
            cornerRadius * 2,
            size.height,
        ),
        startAngleDegrees = 90f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false
    )
    path.lineTo(0f, 0f)

    return path
}


@Preview
@Composable
private fun PreviewOhoBorders() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // background precedes ohoBorder so the gradient stroke is drawn over the white fill, and
        // padding after it insets the text without shrinking the border.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(Color.White)
                .ohoBorder(
                    type = OhoBorderType.EMPTY_BOTTOM
                )
                .padding(8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(text = "Content")
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(Color.White)
                .ohoBorder(
                    type = OhoBorderType.EMPTY_TOP
                )
                .padding(8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(text = "Content")
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(Color.White)
                .ohoBorder(
                    type = OhoBorderType.FULL
                )
                .padding(8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(text = "Content")
        }
    }
}
