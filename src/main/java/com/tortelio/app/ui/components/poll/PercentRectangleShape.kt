package com.tortelio.app.ui.components.poll

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * A rectangle over the leading `percent` (0 to 1) of the width, for the filled part of a poll
 * answer.
 */
class PercentRectangleShape(private val percent: Float) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val width = size.width * percent.coerceIn(0f, 1f)
        val left = if (layoutDirection == LayoutDirection.Ltr) 0f else size.width - width
        return Outline.Rectangle(Rect(left, 0f, left + width, size.height))
    }
}
