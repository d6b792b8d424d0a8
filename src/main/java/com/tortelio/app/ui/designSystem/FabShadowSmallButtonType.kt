/*
 * Uses the same translucent playerButton container as FabShadowButtonType but overrides size to
 * Small; size is the only property in which the two differ.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data object FabShadowSmallButtonType : FabButtonType {


    @Composable
    override fun containerColor(): Color {
        return Colors.Others.playerButton
    }

    override val size: FabButtonType.FabSize get() = FabButtonType.FabSize.Small
}
