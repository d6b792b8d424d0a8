/*
 * Compose helpers that keep one PlayerUserActionState per PlayerState across recompositions. They
 * also build a preview action state backed by a local player with placeholder media.
 */
@file:JvmName("PlayerUserActionStateKt")

package com.tortelio.app.ui.components.player.state

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.tortelio.app.data.repositories.analytics.MediaTrackingType
import com.tortelio.app.ui.components.player.core.MediaInfo
import com.tortelio.app.ui.components.player.core.rememberMediaCacheManager
import com.tortelio.app.ui.components.player.ui.common.rememberPlayerView

/**
 * Keyed on playerState, so a new PlayerState gets a new action state and the same one reuses the
 * remembered instance.
 */
@Composable
fun rememberPlayerUserActionState(playerState: PlayerState) = remember(playerState) { PlayerUserActionState(playerState) }

@Composable
fun rememberPreviewPlayerUserActionState(
    positionMillis: Long = 0L,
    durationMillis: Long = 0L,
    playWhenReady: Boolean = false,
): PlayerUserActionState {
    // Fixed media info with a plain title, ad tracking on an empty Uri and no thumbnail.
    val mediaInfo = MediaInfo.from(
        "", "title", "",true, mediaTrackingType = MediaTrackingType.AdsTracking(Uri.EMPTY), thumbnail = null
    )
    val playerView = rememberPlayerView()
    val cache = rememberMediaCacheManager()
    val playerState = rememberLocalPlayerState(
        mediaInfo = mediaInfo,
        playerView = playerView,
        manager = cache,
        positionMillis = positionMillis,
        durationMillis = durationMillis,
    )
    // The preview goes through the same remember helper, so it stays stable while playerState is
    // unchanged.
    return rememberPlayerUserActionState(playerState)
}
