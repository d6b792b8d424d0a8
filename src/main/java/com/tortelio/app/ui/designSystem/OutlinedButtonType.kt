/*
 * Implements ButtonType for an outlined button: Material3 outlined colours with white content, a
 * 2dp Colors.Primary.purple200 border, and the OhoLeftButtonShape shape.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

data object OutlinedButtonType : ButtonType {
    @Composable
    override fun colors(buttonState: ButtonState) = ButtonDefaults.outlinedButtonColors(
        contentColor = Color.White
    )

    override fun border() = BorderStroke(2.dp, Colors.Primary.purple200)

    @Composable
    override fun shape(): Shape = OhoButtonShape.OhoLeftButtonShape.getShape()
}
