/*
 * Builds the Media3 pieces that play one MediaInfo. getMediaSourceFactory chooses how the stream's
 * bytes are read and attaches IMA ad insertion. getMediaItem turns the MediaInfo into a MediaItem
 * with an optional ad tag and live settings. getMediaSource combines the two, so callers build the
 * factory first and then pass it in.
 */
@file:JvmName("MediaSourceFactoryKt")

package com.tortelio.app.ui.components.player.core

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.ui.PlayerView

@OptIn(UnstableApi::class)
fun getMediaSourceFactory(
    context: Context,
    mediaInfo: MediaInfo,
    playerView: PlayerView,
    adsLoader: ImaAdsLoader,
    cacheDataSourceFactory: DataSource.Factory,
): MediaSource.Factory {
    // Live streams skip the given cache factory and read through a fresh HTTP factory wrapped in
    // DefaultDataSource; on-demand media reads through cacheDataSourceFactory, which
    // MediaCacheManager backs with a SimpleCache when it has one.
    val mediaSourceFactory = if (mediaInfo.isLive) {
        val httpDataSourceFactory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)

        DefaultMediaSourceFactory(
            DefaultDataSource.Factory(context, httpDataSourceFactory),
        )
    } else {
        DefaultMediaSourceFactory(cacheDataSourceFactory)
    }.apply {
        // The ads loader and player view are always attached, but ads play only for items whose
        // MediaItem has an ads configuration.
        setLocalAdInsertionComponents({ adsLoader }, playerView)
    }
    return mediaSourceFactory
}

@OptIn(UnstableApi::class)
fun getMediaItem(mediaInfo: MediaInfo): MediaItem {
    return MediaItem.Builder().apply {
        setUri(mediaInfo.mediaUri)
        mediaInfo.adUri?.let {
            setAdsConfiguration(
                MediaItem.AdsConfiguration.Builder(it).build()
            )
        }
        // For live items, playback speed may range from 1.0 to 1.04 to catch up, aiming 1,000 ms
        // behind the live edge with at most 15,000 ms offset.
        if (mediaInfo.isLive) {
            setLiveConfiguration(
                MediaItem.LiveConfiguration.Builder()
                    .setMinPlaybackSpeed(MediaCacheManager.LIVE_MIN_PLAYBACK_SPEED)
                    .setMaxPlaybackSpeed(MediaCacheManager.LIVE_MAX_PLAYBACK_SPEED)
                    .setMaxOffsetMs(MediaCacheManager.LIVE_MAX_OFFSET_MS)
                    .setTargetOffsetMs(MediaCacheManager.LIVE_TARGET_OFFSET_MS)
                    .build()
            )
        }
    }.build()
}

@OptIn(UnstableApi::class)
fun getMediaSource(
    mediaInfo: MediaInfo,
    mediaSourceFactory: MediaSource.Factory,
): MediaSource {
    // The live or on-demand choice is fixed when the factory is built, so it should come from
    // getMediaSourceFactory with the same MediaInfo.
    return mediaSourceFactory
        .createMediaSource(
            getMediaItem(mediaInfo),
        )
}
