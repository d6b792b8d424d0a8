/*
 * Supplies colors for text buttons, giving the content the same gray whether the button is enabled
 * or disabled.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable

data object TextButtonType : ButtonType {

    @Composable
    override fun colors(buttonState: ButtonState): ButtonColors {
        // buttonState is not read, so every button state gets these same colors.
        return ButtonDefaults.textButtonColors(
            contentColor = Colors.Gray.greyScale200,
            disabledContentColor = Colors.Gray.greyScale200,
        )
    }
}
