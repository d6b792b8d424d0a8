package com.tortelio.app.ui.components.player.core

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache

class MediaCacheManager(
    val context: Context,
    private val isPreview: Boolean = false,
    private val mediaCache: SimpleCache?
) {
    /**
     * Live tuning read by getMediaItem. Speeds are playback multipliers, and offsets are
     * milliseconds behind the live edge.
     */
    companion object {
        const val LIVE_MIN_PLAYBACK_SPEED = 1f
        const val LIVE_MAX_PLAYBACK_SPEED = 1.04f
        const val LIVE_MAX_OFFSET_MS = 15_000L
        const val LIVE_TARGET_OFFSET_MS = 1_000L
    }

    /**
     * Builds a new factory on each call. FLAG_IGNORE_CACHE_ON_ERROR makes a cache read error fall
     * back to the HTTP upstream.
     */
    fun getCacheDataSourceFactory(): DataSource.Factory {
        val upstreamFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
        // A cache factory with no cache throws when it builds a data source, so with a null
        // mediaCache the HTTP upstream serves the media directly.
        val cache = mediaCache ?: return upstreamFactory
        return CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(upstreamFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }
}
