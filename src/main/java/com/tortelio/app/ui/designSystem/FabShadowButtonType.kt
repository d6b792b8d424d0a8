/*
 * Floating button style that keeps the Normal size but swaps the container to the translucent
 * playerButton colour.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data object FabShadowButtonType: FabButtonType {

    @Composable
    override fun containerColor(): Color {
        return Colors.Others.playerButton
    }
}
