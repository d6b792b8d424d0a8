package com.tortelio.app.data.repositories.analytics

import android.content.Context

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.media3.exoplayer.ExoPlayer

/**
 * init must run before the other methods, which rely on what it sets up.
 */
interface MediaTrackerService {
    /**
     * Initialize the analytics service to track video events
     * */
    fun init(context: Context)

    /**
     * Attach the player to the analytics service to get events when ads, replay or live are playing
     * */
    fun attachPlayer(player: ExoPlayer, trackingType: MediaTrackingType?)

    /**
     * Detach the player from the analytics service to stop the player from sending events
     * */
    fun detachPlayer()

    /**
     * track the user id for the current video
     * */
    fun trackUserId()

    /**
     * start tracking the current video
     * */
    fun onTrackMedia(trackingType: MediaTrackingType)
}

/**
 * Reading this without a provider higher in the composition throws, so a tracker must be provided.
 */
val LocalMediaTracker: ProvidableCompositionLocal<MediaTrackerService> =
    compositionLocalOf<MediaTrackerService> { error("CompositionLocal LocalMediaTracker not present") }
