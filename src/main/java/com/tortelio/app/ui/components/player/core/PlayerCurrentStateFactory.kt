/*
 * Holds one player state tied to the last MediaInfo it was asked for: an equal MediaInfo gets the
 * stored state back, while a different one replaces it once the old state is stopped and released.
 */
package com.tortelio.app.ui.components.player.core

import androidx.compose.runtime.Composable
import com.tortelio.app.ui.components.player.state.LocalPlayerState
import com.tortelio.app.ui.components.player.state.rememberLocalPlayerState
import com.tortelio.app.ui.components.player.ui.common.rememberPlayerView

class PlayerCurrentStateFactory(private val playerFactory: PlayerFactory) {

  private var currentState: Pair<MediaInfo, LocalPlayerState>? = null
  @Composable
  fun getOrCreate(mediaInfo: MediaInfo, forceFullscreen: Boolean): LocalPlayerState {
    val cachedState = currentState?.takeIf { it.first == mediaInfo }?.second
    if (cachedState != null) {
      return cachedState
    }


    // Only one state stays live, so the previous player is shut down before its replacement is
    // built.
    val old = currentState?.second
    if (old != null) {
      old.stop()
      old.releasePlayer()
    }

    val playerView = rememberPlayerView()

    val newState = rememberLocalPlayerState(mediaInfo.mediaUri, mediaInfo, playerView, factory = playerFactory) {
      it.stop()
      it.releasePlayer()
    }
    currentState = mediaInfo to newState
    return newState
  }

}
