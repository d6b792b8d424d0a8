/*
 * Supplies a filled button style: a purple200 background with white content, Material 3 default
 * elevation, and a shape taken from OhoButtonShape.OhoLeftButtonShape.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

data object FilledButtonType: ButtonType {

    @Composable
    override fun colors(buttonState: ButtonState): ButtonColors {
        return ButtonDefaults.buttonColors(
            containerColor = Colors.Primary.purple200,
            contentColor = Color.White,
        )
    }

    @Composable
    override fun elevation(): ButtonElevation {
        return ButtonDefaults.buttonElevation()
    }

    @Composable
    override fun shape(): Shape {
        return OhoButtonShape.OhoLeftButtonShape.getShape()
    }
}
