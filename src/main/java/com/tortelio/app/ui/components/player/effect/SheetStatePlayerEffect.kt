package com.tortelio.app.ui.components.player.effect

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import com.tortelio.app.ui.LocalModalSheetState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

/**
 * Tells the player screen when the app's bottom sheet starts to open (true) or to close (false),
 * so it can quiet its player while the sheet covers it. Only changes are reported, not the state
 * the screen starts in.
 */
@Composable
fun SheetStatePlayerEffect(onSheetVisibilityChanged: (Boolean) -> Unit) {
    val sheetState = LocalModalSheetState.current
    val onChanged by rememberUpdatedState(onSheetVisibilityChanged)
    LaunchedEffect(sheetState) {
        snapshotFlow { sheetState.targetValue != ModalBottomSheetValue.Hidden }
            .distinctUntilChanged()
            .drop(1)
            .collect { onChanged(it) }
    }
}
