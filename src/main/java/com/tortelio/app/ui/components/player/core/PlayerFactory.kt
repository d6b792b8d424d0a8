/*
 * Builds and caches ExoPlayer instances keyed by media URI, so MediaInfo values that share a URI
 * share one player. Players are fetched or created, removed one at a time, or all released
 * together, and each new one takes its buffer bounds from the PlayerConfig.
 */
package com.tortelio.app.ui.components.player.core

import android.content.Context
import android.net.Uri
import androidx.media3.common.AudioAttributes
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
import androidx.media3.exoplayer.DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import timber.log.Timber

open class PlayerFactory(val context: Context, private val playerConfig: PlayerConfig  = singlePlayerConfig){

  val players = mutableMapOf<Uri, ExoPlayer>()
  open fun getOrCreatePlayer(
    mediaInfo: MediaInfo,
    mediaSourceFactory: MediaSource.Factory
  ): ExoPlayer {
    // The source factory is only used when no player exists for this URI; the log runs before
    // insertion, so the first player logs count = 0.
    return players.getOrPut(mediaInfo.mediaUri) {
      createExoplayer(mediaSourceFactory).also {
        Timber.d("PlayerFactory create player-$mediaInfo count = ${players.size}")
      }
    }
  }
  /**
   * Returns the removed player after it has been released, or null when no entry has this URI.
   */
  fun remove(key: MediaInfo): ExoPlayer? {
   return  players.entries.find{it.key == key.mediaUri }?.let {
      val removed = players.remove(key.mediaUri)
      Timber.d("PlayerFactory remove player-${key} count = ${players.size}")
      removed?.release()
      removed
    }
  }

  fun getPlayer(index: MediaInfo): ExoPlayer? {
    return players[index.mediaUri]
  }

  fun releasePlayers() {
    players.forEach { (_, player) ->
      player.release()
    }
    // Clearing after releasing keeps getOrCreatePlayer from handing out players that were already
    // released.
    players.clear()
  }


  private fun createExoplayer(mediaSourceFactory: MediaSource.Factory): ExoPlayer {
    val builder = ExoPlayer.Builder(context)
      .setMediaSourceFactory(mediaSourceFactory)
      .setRenderersFactory(
        DefaultRenderersFactory(context).setEnableDecoderFallback(true),
      )

    val loadControlBuilder = DefaultLoadControl.Builder()
    player@ run {
      loadControlBuilder.setPrioritizeTimeOverSizeThresholds(playerConfig.prioritizeTimeOverSizeThresholds)
      // Minimum and maximum buffer come from the config, while the thresholds to start and to
      // resume after a rebuffer keep the library defaults.
      loadControlBuilder.setBufferDurationsMs(
        playerConfig.minBufferMS,
        playerConfig.maxBufferMS,
        DEFAULT_BUFFER_FOR_PLAYBACK_MS, // Time to start playing
        DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS // Time to resume
      )
      builder.setLoadControl(loadControlBuilder.build())
    }


    // Passing true lets the player manage audio focus itself.
    return builder
      .setAudioAttributes(AudioAttributes.DEFAULT, true)
      .build()
  }


}
