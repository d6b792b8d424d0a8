package com.tortelio.app.ui.components.player.state

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.media3.ui.PlayerView
import com.tortelio.app.data.repositories.analytics.LocalMediaTracker
import com.tortelio.app.data.repositories.analytics.MediaTrackerService
import com.tortelio.app.ui.components.player.core.LocalMediaCacheManager
import com.tortelio.app.ui.components.player.core.MediaCacheManager
import com.tortelio.app.ui.components.player.core.MediaInfo
import com.tortelio.app.ui.components.player.core.PlayerFactory
import com.tortelio.app.ui.components.player.core.rememberPlayerFactory
import kotlinx.coroutines.CoroutineScope

/**
 * Recomputes the value whenever [key] changes and, after composition, hands the
 * previously computed value (null the first time) to [onValueUpdated].
 */
@Composable
fun <T> rememberOnChanged(
    key: Any?,
    calculation: () -> T,
    onValueUpdated: (T?) -> Unit
): T {
    val newValue = remember(key) { calculation() }
    // Plain holder, not snapshot state: reading or writing it must not trigger recomposition.
    val state = remember {
        object : MutableState<T?> {
            override var value: T? = null

            /**
             * Supports destructuring as (value, setter) like other MutableState holders.
             */
            override fun component1(): T? = value

            override fun component2(): (T?) -> Unit = { value = it }
        }
    }

    // Runs after the composition commits, so the old value is handed over only once the new one
    // has been stored.
    LaunchedEffect(key) {
        val oldValue = state.value
        state.value = newValue
        onValueUpdated(oldValue)
    }


    return newValue
}

@Composable
fun rememberLocalPlayerState(
    key: Any? = null,
    mediaInfo: MediaInfo,
    playerView: PlayerView,
    context: Context = LocalContext.current,
    factory: PlayerFactory = rememberPlayerFactory(),
    manager: MediaCacheManager = LocalMediaCacheManager.current,
    scope: CoroutineScope = rememberCoroutineScope(),
    service: MediaTrackerService = LocalMediaTracker.current,
    playWhenReady: Boolean = false,
    startPositionMs: Long = 0,
    endPositionMs: Long = 0,
    trackAudioTracks: Boolean = false,
    trackTextTracks: Boolean = false,
    onStateChanged: (LocalPlayerState) -> Unit = { }
): LocalPlayerState {
    // Only a change of key rebuilds the state; with the default null key, later changes to
    // mediaInfo, playerView or the other arguments are ignored.
    return rememberOnChanged(
        key,
        {
            LocalPlayerState(
                context,
                mediaInfo,
                playerView,
                factory,
                manager,
                service,
                scope,
                playWhenReady,
                startPositionMs,
                endPositionMs,
                trackAudioTracks = trackAudioTracks,
                trackTextTracks = trackTextTracks,
            )
        },
        { previous ->
            if (previous != null) {
                // Receives the replaced state, not the new one, and is never called on the first
                // composition because there is no previous value yet.
                onStateChanged(previous)
            }
        }
    )
}
