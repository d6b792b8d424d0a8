package com.tortelio.app.ui.designSystem

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The Material theme around the app's screens, with the app's purple and pink as primary and
 * secondary. The text styles in OhoTextStyle set their own font and colour, so they look the same
 * in both schemes.
 */
@Composable
fun OHOTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val colorScheme = if (darkTheme) {
        darkColorScheme(
            primary = Colors.Primary.purple200,
            secondary = Colors.Secondary.pink,
            background = Color.Black,
            surface = Color.Black,
        )
    } else {
        lightColorScheme(
            primary = Colors.Primary.purple200,
            secondary = Colors.Secondary.pink,
        )
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}
