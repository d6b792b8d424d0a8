/*
 * Shows content on a black, screen-filling box kept below the status bar, and hands system back
 * presses to the caller's onBack.
 */
package com.tortelio.app.ui.components.common

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun FullScreenView(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // Always enabled, so with the default empty onBack a back press does nothing.
    BackHandler { onBack() }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = Color.Black)
            .statusBarsPadding()
    ) {
        content()
    }
}
