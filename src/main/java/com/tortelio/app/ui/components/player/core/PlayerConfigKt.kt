/*
 * Two buffer presets: one player keeps a steady 50,000 ms buffer, while up to five players each
 * buffer 10,000 to 25,000 ms and put time before size thresholds.
 */
@file:JvmName("PlayerConfigKt")

package com.tortelio.app.ui.components.player.core

val singlePlayerConfig = PlayerConfig(
    maxPlayer = 1,
    minBufferMS = 50_000,
    maxBufferMS = 50_000,
    bufferForPlayBackMS = 2500,
    bufferForPlaybackAfterRebufferMS = 2500 * 2,
    prioritizeTimeOverSizeThresholds = false,
)

val multiplePlayerConfig = PlayerConfig(
    maxPlayer = 5,
    minBufferMS = 10_000,
    maxBufferMS = 25_000,
    bufferForPlayBackMS = 2500 * 1,
    bufferForPlaybackAfterRebufferMS = 2500 * 2,
    prioritizeTimeOverSizeThresholds = true,
)
