// Stand-in for Bitmovin analytics on media3: a collector that keeps the metadata it is given and
// sends nothing.
package com.bitmovin.analytics.media3.exoplayer.api

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import com.bitmovin.analytics.api.AnalyticsConfig
import com.bitmovin.analytics.api.DefaultMetadata
import com.bitmovin.analytics.api.SourceMetadata

interface IMedia3ExoPlayerCollector {
    var defaultMetadata: DefaultMetadata
    var sourceMetadata: SourceMetadata

    fun attachPlayer(player: ExoPlayer)
    fun detachPlayer()

    object Factory {
        fun create(context: Context, config: AnalyticsConfig): IMedia3ExoPlayerCollector = Collector()
    }
}

private class Collector : IMedia3ExoPlayerCollector {
    override var defaultMetadata = DefaultMetadata()
    override var sourceMetadata = SourceMetadata()

    // No events are collected, so there is nothing to listen to on the player.
    override fun attachPlayer(player: ExoPlayer) {}

    override fun detachPlayer() {}
}
