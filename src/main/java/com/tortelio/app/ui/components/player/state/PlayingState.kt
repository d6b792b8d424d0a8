/*
 * Playback stages in order from Idle to Rendered, with helpers to test membership and whether a
 * stage has been reached.
 */
package com.tortelio.app.ui.components.player.state

enum class PlayingState {
    Idle, Prepared, AskPlay, Rendered;

    fun isIn(vararg other: PlayingState) = this in other
    fun isNotIn(vararg other: PlayingState) = !isIn(*other)
    /**
     * Follows the declared order: Prepared.isAtLeast(AskPlay) is false, and
     * Rendered.isAtLeast(Prepared) is true.
     */
    fun isAtLeast(other: PlayingState) = when(other) {
        Idle -> true
        Prepared -> isIn(Prepared, AskPlay, Rendered)
        AskPlay -> isIn(AskPlay, Rendered)
        Rendered -> this == Rendered
    }

    fun isRendered() = this == Rendered
}
