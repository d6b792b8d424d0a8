/*
 * Ties a player state to the host lifecycle. ON_START attaches a player to the view and starts it
 * if it is idle. ON_PAUSE saves whether playback had reached at least AskPlay and then pauses,
 * ON_RESUME plays again only when that saved flag is set, and ON_STOP releases the player. The
 * observer is added when the effect enters composition and removed on dispose, and when sound is
 * enabled the player is unmuted on entry and muted on dispose.
 */
package com.tortelio.app.ui.components.player.effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.tortelio.app.ui.components.player.state.LocalPlayerState
import com.tortelio.app.ui.components.player.state.PlayerState
import com.tortelio.app.ui.components.player.state.PlayingState

/**
 * PlayerLifecycleStartPauseReleaseEffect
 * Side effect that handles player lifecycle and its state
 * Start playing,pausing,resuming the player
 */
@Composable
fun PlayerLifecycleStartPauseReleaseEffect(
    playerState: LocalPlayerState,
    soundEnabled: Boolean
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The flag is kept through saved state, so the decision to play again still holds after the
    // activity is recreated.
    val shouldPlayAfterPipClose = rememberSaveable { mutableStateOf(false) }
    // Keyed on playerState, so a new state object gets a fresh observer and a fresh unmute and
    // mute pair.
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

                Lifecycle.Event.ON_STOP -> onRelease(playerState)
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Runs once per effect setup and pairs with the mute in onDispose; both do nothing when
        // soundEnabled is false.
        unMutePlayer(soundEnabled, playerState)
        onDispose {
            mutePlayer(soundEnabled, playerState)
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

private fun playPlayer(state: LocalPlayerState) {
    state.playPlayer()
}

private fun pausePlayer(state: LocalPlayerState) {
    state.pausePlayer()
}

private fun startPlayer(state: LocalPlayerState) {
    // Only an Idle player is started, so repeated ON_START events do not call start again.
    if (state.playingState == PlayingState.Idle) {
        state.start()
    }
}

private fun mutePlayer(soundEnabled: Boolean, state: LocalPlayerState) {
    if (soundEnabled) {
        // The muted field is set together with the player call, so the two stay in step.
        state.muted = true
        state.mutePlayer()
    }
}

private fun unMutePlayer(soundEnabled: Boolean, state: LocalPlayerState) {
    if (soundEnabled) {
        state.muted = false
        state.unMutePlayer()
    }
}

private fun onRelease(state: PlayerState) {
    state.releasePlayer()
}

private fun onStart(
    playerState: LocalPlayerState,
    state: LocalPlayerState
) {
    // The view is bound to the result of getOrCreatePlayer on every ON_START, including the first
    // start after an ON_STOP release.
    state.playerView.player = state.getOrCreatePlayer()
    startPlayer(playerState)
}
