/*
 * Ties a player state to the host lifecycle, as the pause-release variant does, but with no mute
 * handling. Nothing runs in inspection mode. The player is started when the effect is set up and
 * again on every ON_START. ON_PAUSE saves whether playback had reached AskPlay and pauses, and
 * ON_RESUME plays again only when that flag is set. ON_STOP releases the player only when
 * picture-in-picture is neither active nor requested, so the player stays alive while the small
 * window is showing.
 */
package com.tortelio.app.ui.components.player.effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.tortelio.app.ui.components.player.pip.PipState
import com.tortelio.app.ui.components.player.pip.rememberPictureInPictureModeAsState
import com.tortelio.app.ui.components.player.state.LocalPlayerState
import com.tortelio.app.ui.components.player.state.PlayerState
import com.tortelio.app.ui.components.player.state.PlayingState
import timber.log.Timber

/**
 * PlayerLifecycleStartStopReleaseEffect
 * Side effect that handles player lifecycle and its state
 * Start playing,pausing,resuming the player
 */
@Composable
fun PlayerLifecycleStartStopReleaseEffect(
    playerState: LocalPlayerState
) {
    if (LocalInspectionMode.current.not()) {
        val lifecycleOwner = LocalLifecycleOwner.current
        val context = LocalContext.current
        // Kept as State, so onRelease reads the picture-in-picture mode current at ON_STOP rather
        // than the value captured at setup.
        val pictureInPictureModeState = context.rememberPictureInPictureModeAsState(false)
        val shouldPlayAfterPipClose = rememberSaveable { mutableStateOf(false) }
        DisposableEffect(key1 = playerState) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> onStart(playerState, playerState)
                    Lifecycle.Event.ON_RESUME -> {
                       if(shouldPlayAfterPipClose.value) {
                           playPlayer(playerState)
                       }
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        // Read before pausePlayer, so the flag records the state from before the
                        // pause.
                        shouldPlayAfterPipClose.value = playerState.playingState.isAtLeast(PlayingState.AskPlay)
                        pausePlayer(playerState)
                    }
                    Lifecycle.Event.ON_STOP -> onRelease(pictureInPictureModeState, playerState)
                    else -> Unit
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            // Adding an observer to an already started lifecycle delivers ON_START to it, so start
            // can run both here and through onStart.
            startPlayer(playerState)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}

private fun playPlayer(state: LocalPlayerState) {
    state.playPlayer()
}

private fun pausePlayer(state: LocalPlayerState) {
    state.pausePlayer()
}

/**
 * Unlike the Idle-guarded start in the pause-release variant, this calls start every time.
 */
private fun startPlayer(state: LocalPlayerState) {
    Timber.d("OHOPlayer : VideoPlayerStartStopEffect startPlayer")
    state.start()
}

private fun onRelease(
    pictureInPictureModeState: State<PipState>,
    state: PlayerState
) {
    // When picture-in-picture is active or requested, the player is kept, and the ON_RESUME that
    // follows can play it again using the saved flag.
    if (pictureInPictureModeState.value.isActiveOrRequested.not()) {
        state.releasePlayer()
    }
}

private fun onStart(
    playerState: LocalPlayerState,
    state: LocalPlayerState
) {
    // The view is bound to the result of getOrCreatePlayer on every ON_START, before start is
    // called.
    state.playerView.player = state.getOrCreatePlayer()
    startPlayer(playerState)
}
