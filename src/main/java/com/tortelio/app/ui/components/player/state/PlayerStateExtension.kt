/*
 * Base for hooks attached to a PlayerState; subclasses override only the callbacks they need,
 * since all but uninstall do nothing by default.
 */
package com.tortelio.app.ui.components.player.state

import androidx.media3.common.PlaybackException
import androidx.media3.common.Tracks

abstract class PlayerStateExtension(playerState: PlayerState) {
    init {
        // Registration runs during construction, keyed by name(), so a later instance of the same
        // subclass replaces the earlier one in the state's map.
        playerState.install(this)
    }

    fun name(): String { return javaClass.simpleName }

    abstract fun uninstall()

    open fun onPlay() {}
    open fun onStop() {}
    open fun onRenderedFirstFrame() {}
    open fun onPlayerErrorChanged(error: PlaybackException?) {}
    open fun onTracksChanged(tracks: Tracks) {}
    open fun onIsPlayingChanged(isPlaying: Boolean) {}
    open fun onPlaybackStateChanged(state: Int) {}
}
