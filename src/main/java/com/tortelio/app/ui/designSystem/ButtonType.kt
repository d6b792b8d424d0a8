/*
 * ButtonType supplies a button's styling through overridable defaults: colors per ButtonState, an
 * optional border, padding, elevation and shape. Implementers override only what differs. colors
 * and shape read theme or composition values, so they must be called from composable code.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

interface ButtonType {
    @Composable
    fun colors(buttonState: ButtonState): ButtonColors {
        // The default ignores buttonState and gives the same colors for every state.
        return ButtonDefaults.buttonColors()
    }
    fun border(): BorderStroke? {
        return null
    }
    fun contentPadding(): PaddingValues {
        return ButtonDefaults.ContentPadding
    }

    @Composable
    fun elevation(): ButtonElevation? {
        return null
    }

    @Composable
    fun shape(): Shape {
        return MaterialTheme.shapes.small
    }
}
