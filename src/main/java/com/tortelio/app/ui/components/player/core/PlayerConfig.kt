package com.tortelio.app.ui.components.player.core

/**
 * Buffer durations are in milliseconds. The defaults equal singlePlayerConfig.
 */
data class PlayerConfig(
    val maxPlayer: Int = 1,
    val minBufferMS: Int = 50_000,
    val maxBufferMS: Int = 50_000,
    val bufferForPlayBackMS: Int = 2500 * 1,
    val bufferForPlaybackAfterRebufferMS: Int = 2500 * 2,
    val prioritizeTimeOverSizeThresholds: Boolean = false
)
