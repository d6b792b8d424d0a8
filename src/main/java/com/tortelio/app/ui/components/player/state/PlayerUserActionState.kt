/*
 * Turns user input into player commands: it shows the overlay, flips a requested-pause flag and
 * then pauses or plays, and seeks either to an absolute position or by fixed steps. Every action
 * goes through the wrapped PlayerState. Play/pause first checks that the player reports itself
 * rendered.
 */
package com.tortelio.app.ui.components.player.state

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.tortelio.app.ui.components.player.utils.setDelaySet
import timber.log.Timber

class PlayerUserActionState(val playerState: PlayerState) : PlayerStateExtension(playerState) {

    companion object {
        /**
         * Overlay time in milliseconds, 8 seconds, passed to setDelaySet when the overlay is
         * shown.
         */
        const val OVERLAY_DURATION = 8_000L
        /**
         * Step in milliseconds for rewind and forward, 10 seconds.
         */
        const val FAST_ACTION_DURATION = 10_000
    }

    private val _overlayVisible = mutableStateOf(false)
    val overlayVisible: State<Boolean> = derivedStateOf { _overlayVisible.value }
    /**
     * Holds the last requested direction; each accepted press inverts it, so presses alternate
     * between pause and play.
     */
    private var askPause by mutableStateOf(false)

    override fun uninstall() {}

    suspend fun toggleOverlay() {
        _overlayVisible.setDelaySet(OVERLAY_DURATION, true)
    }

    fun onPressPlayPause() {
        with(playerState) {
            if (!isRendered()) return@with
            Timber.d("PlayerPause $askPause -> ${!askPause}, isPlaying $isPlaying")
            askPause = !askPause
            togglePlayPause()
        }
    }

    private fun togglePlayPause() {
        if (!playerState.playingState.isRendered()) return
        if (askPause) playerState.pausePlayer()
        else playerState.playPlayer()
    }

    fun seekTo(newPosition: Long) {
        // Keeps the position from before the jump in isSeekFromOldPosition, then updates the shown
        // position before the player seeks.
        playerState.isSeekFromOldPosition = playerState.positionMillis
        playerState.updatePosition(newPosition)
        playerState.seekTo(newPosition)
    }

    suspend fun fastRewind() {
        // Clamped at zero: from 4000 ms a rewind seeks to 0, not to -6000.
        playerState.seekTo((playerState.positionMillis - FAST_ACTION_DURATION).coerceAtLeast(0));
    }

    suspend fun fastForward() {
        playerState.seekTo((playerState.positionMillis + FAST_ACTION_DURATION).coerceAtLeast(0))
    }
}
