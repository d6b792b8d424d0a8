/*
 * Defines floating button styles as a sealed interface whose defaults give a purple200 container
 * and Normal size, which implementations may override.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

sealed interface FabButtonType {
    @Composable
    fun containerColor(): Color {
        return Colors.Primary.purple200
    }

    enum class FabSize {
        Small, Normal
    }

    val size: FabSize
        get() {
            return FabSize.Normal
        }
}
