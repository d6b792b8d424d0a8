/*
 * Defines a button style with the player-button container color, white content and a 1dp white
 * border. It uses the default elevation and the shared rounded shape.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

data object ShadowBorderedButtonType : ButtonType {
    /**
     * buttonState is ignored, so every state passed in gets the same container and content colors.
     */
    @Composable
    override fun colors(
        buttonState: ButtonState,
    ): ButtonColors = ButtonDefaults.buttonColors(
        containerColor = Colors.Others.playerButton,
        contentColor = Color.White,
    )

    @Composable
    override fun elevation(): ButtonElevation = ButtonDefaults.buttonElevation()

    @Composable
    override fun shape(): Shape = OhoButtonShape.OhoRoundedButtonShape.getShape()

    /**
     * Unlike the other members this is not composable, because it builds a fixed stroke that reads
     * nothing from composition.
     */
    override fun border(): BorderStroke = BorderStroke(1.dp, Color.White)
}
