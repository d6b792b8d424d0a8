/*
 * Defines the same colors, elevation and rounded shape as ShadowBorderedButtonType but does not
 * override border, so it keeps the border that ButtonType itself supplies.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

data object ShadowButtonType : ButtonType {
    /**
     * buttonState is unused, so the colors stay the same whatever state the button is in.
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
}
