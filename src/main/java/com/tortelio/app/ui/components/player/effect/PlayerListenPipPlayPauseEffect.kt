package com.tortelio.app.ui.components.player.effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.tortelio.app.ui.components.player.pip.rememberPictureInPictureModeAsState
import com.tortelio.app.ui.components.player.state.PlayerUserActionState

/**
 * Passes the play/pause button of the picture-in-picture window on to the player, as a press on
 * its own play/pause control.
 */
@Composable
fun PlayerListenPipPlayPauseEffect(playerUserActionState: PlayerUserActionState) {
    val pipState = LocalContext.current.rememberPictureInPictureModeAsState()
    val requestPause = pipState.value.requestPause
    // requestPause is null until the PiP button is first tapped, then flips on each tap.
    LaunchedEffect(requestPause) {
        if (requestPause != null) {
            playerUserActionState.onPressPlayPause()
        }
    }
}
