package com.tortelio.app.data.model.replays

/**
 * One setting of a feed's video behavior; FeedConfiguration.build applies a set of them to a
 * FeedBehavior.
 */
sealed class FeedVideoOption {
    data object AutoNext : FeedVideoOption()
    data object AutoPlay : FeedVideoOption()
    data class Loop(val loopType: FeedBehavior.LoopType) : FeedVideoOption()
    data class Overlay(val overlayType: FeedBehavior.OverlayType) : FeedVideoOption()
    data class SoundSettings(val muted: Boolean) : FeedVideoOption()
}
