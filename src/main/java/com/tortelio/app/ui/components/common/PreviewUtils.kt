/*
 * Draws content normally at runtime, but in Compose inspection mode, as in IDE previews, it draws
 * a grey, black-bordered placeholder that fills its space instead, optionally labelled with the
 * given name.
 */
package com.tortelio.app.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp

import com.tortelio.app.ui.designSystem.Colors

@Composable
fun HideOnPreview(
    name: String,
    modifier: Modifier = Modifier,
    showLabel: Boolean = true,
    content: @Composable () -> Unit,
) {
    if (!LocalInspectionMode.current) {
        content()
        // Returning early means that at runtime name and modifier go unused, so the modifier only
        // shapes the placeholder.
        return
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Colors.Gray.greyScale400)
            .border(1.dp, Color.Black),
        contentAlignment = Alignment.Center
    ) {
        if (showLabel) {
            // For example, name "Map" shows "Map Preview".
            Text("$name Preview")
        }
    }
}
