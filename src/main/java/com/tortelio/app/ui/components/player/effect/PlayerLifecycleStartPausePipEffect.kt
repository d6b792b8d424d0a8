package com.tortelio.app.ui.components.player.effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.tortelio.app.ui.components.player.pip.rememberPictureInPictureModeAsState
import com.tortelio.app.ui.components.player.state.LocalPlayerState
import com.tortelio.app.ui.components.player.state.PlayingState

/**
 * PlayerLifecycleStartPausePipEffect
 * Side effect that handles player lifecycle and its state like PlayerLifecycleStartPauseReleaseEffect,
 * but keeps the player playing while it is shown in picture-in-picture.
 */
@Composable
fun PlayerLifecycleStartPausePipEffect(
    playerState: LocalPlayerState,
    pipEnabled: Boolean
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val pipState = LocalContext.current.rememberPictureInPictureModeAsState(pipEnabled)
    // Saveable, so ON_RESUME restarts playback only if it was at least AskPlay when the screen
    // paused, also after recreation.
    val shouldPlayAfterPipClose = rememberSaveable { mutableStateOf(false) }
    DisposableEffect(key1 = playerState) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    // The player is attached to the view before it is started; an already started
                    // player is left as it is. One only prepared (the live's ads set during the
                    // intro prepare it) is started too, so its state is followed.
                    playerState.playerView.player = playerState.getOrCreatePlayer()
                    if (!playerState.playingState.isAtLeast(PlayingState.AskPlay)) {
                        playerState.start()
                    }
                }
                Lifecycle.Event.ON_RESUME -> {
                    if (shouldPlayAfterPipClose.value) {
                        playerState.playPlayer()
                    }
                }
                // Entering picture-in-picture pauses the activity, so the player is paused and
                // released only when no PiP window shows it.
                Lifecycle.Event.ON_PAUSE -> {
                    if (pipState.value.isActiveOrRequested.not()) {
                        shouldPlayAfterPipClose.value =
                            playerState.playingState.isAtLeast(PlayingState.AskPlay)
                        playerState.pausePlayer()
                    }
                }
                Lifecycle.Event.ON_STOP -> {
                    if (pipState.value.isActiveOrRequested.not()) {
                        playerState.releasePlayer()
                    }
                }
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
