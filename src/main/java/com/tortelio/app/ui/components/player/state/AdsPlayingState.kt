/*
 * Lists the ad playback phases, with a separate state for skippable playing.
 */
package com.tortelio.app.ui.components.player.state

enum class AdsPlayingState {
    Idle,
    Loading,
    Playing,
    Paused,
    Playing_Skippable,
    Ended,
}
