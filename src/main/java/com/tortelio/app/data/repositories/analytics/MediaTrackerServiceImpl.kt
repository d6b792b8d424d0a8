/*
 * Feeds video playback analytics to a Bitmovin Media3 ExoPlayer collector. init must run first
 * because it creates the lateinit collector that every other method uses. attachPlayer and
 * detachPlayer bind the collector to a player, and trackUserId keeps its default metadata in step
 * with the user from UserRepository. onTrackMedia sets source metadata for the current replay,
 * live, live intro or ad. The last tracked URI is kept so that repeated calls for the same media
 * do not reset the metadata.
 */
package com.tortelio.app.data.repositories.analytics

import android.content.Context
import android.net.Uri

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer

import com.bitmovin.analytics.api.AnalyticsConfig
import com.bitmovin.analytics.api.CustomData
import com.bitmovin.analytics.api.DefaultMetadata
import com.bitmovin.analytics.api.SourceMetadata
import com.bitmovin.analytics.media3.exoplayer.api.IMedia3ExoPlayerCollector
import com.tortelio.app.data.repositories.user.UserRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Singleton
@UnstableApi
class MediaTrackerServiceImpl @Inject constructor(
    private val userRepository: UserRepository,
) : MediaTrackerService {

    /**
     * Reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var analytics: IMedia3ExoPlayerCollector
    private var currentTrackingUri: Uri? = null

    /**
     * Runs on the main thread; the SupervisorJob keeps a failed user collection from cancelling
     * the scope for later launches.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private var userIdJob: Job? = null

    override fun init(context: Context) {
        val config = AnalyticsConfig("YOUR_BITMOVIN_ANALYTICS_LICENSE_KEY")
        analytics =
            IMedia3ExoPlayerCollector.Factory.create(context, config)
    }

    override fun attachPlayer(player: ExoPlayer, trackingType: MediaTrackingType?) {
        // A null tracking type leaves the player unattached, so no events are collected for it.
        trackingType?.let { analytics.attachPlayer(player) }
    }

    override fun detachPlayer() {
        analytics.detachPlayer()
    }

    override fun trackUserId() {
        // Each call replaces the previous collector with one that lives as long as the scope and
        // rewrites the default metadata on every user emission.
        userIdJob?.cancel()
        userIdJob = coroutineScope.launch {
            userRepository.getUserFlow().collect { user ->
                // Only the user id is set; the other metadata keep their defaults
                val metadata = DefaultMetadata(
                    null,
                    user?.id,
                )
                analytics.defaultMetadata = metadata
            }
        }
    }

    override fun onTrackMedia(trackingType: MediaTrackingType) {
        // Skips the update when the URI matches the last one; for example, calling twice for the
        // same live keeps the first metadata even if the title has changed.
        if (trackingType.uri != currentTrackingUri) {
            currentTrackingUri = trackingType.uri
            // Replays and live intros are both reported as not live; only LiveTracking sets isLive
            // to true, and ads carry only custom data.
            val metadata = when (trackingType) {
                is MediaTrackingType.ReplayTracking -> {
                    SourceMetadata(
                        title = trackingType.title,
                        videoId = trackingType.id,
                        isLive = false,
                    )
                }
                is MediaTrackingType.LiveTracking -> {
                    SourceMetadata(
                        title = trackingType.title,
                        videoId = trackingType.id,
                        isLive = true,
                    )
                }
                is MediaTrackingType.LiveIntroTracking -> {
                    SourceMetadata(
                        title = trackingType.title,
                        videoId = trackingType.id,
                        isLive = false,
                    )
                }
                is MediaTrackingType.AdsTracking -> {
                    SourceMetadata(
                        customData = CustomData(customData1 = "isAdd=true"),
                    )
                }
            }
            analytics.sourceMetadata = metadata
        }
    }
}
