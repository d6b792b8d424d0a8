package com.tortelio.app.ui.components.player.state

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ima.ImaAdsLoader
import com.google.ads.interactivemedia.v3.api.AdEvent
import timber.log.Timber

/**
 * Base holder of Compose-observable player and ad state; subclasses implement the abstract player
 * operations that start, stop and seek call into.
 */
abstract class PlayerState(
    context: Context,
    duration: Long,
    position: Long,
    initialMuted: Boolean = false,
    initialBuffering: Boolean = true,
    initialEnded: Boolean = false,
    initialError: PlaybackException?,
    private val skipAdBufferingEvent: Boolean = false
) {
    /**
     * playing state informations
     */
    var playingState: PlayingState by mutableStateOf(PlayingState.Idle)

    /**
     * Buffering state
     */
    protected var _isBuffering: MutableState<Boolean> = mutableStateOf(initialBuffering)
    /**
     * Ended state
     */
    protected var _isEnded: MutableState<Boolean> = mutableStateOf(initialEnded)

    /**
     * isPlaying from playerState
     */
    var isPlaying by mutableStateOf(false)

    val isBuffering: Boolean by derivedStateOf { _isBuffering.value }

    val isEnded: Boolean by derivedStateOf { _isEnded.value }

    /**
     * State indicating whether the player is in loading state.
     *
     * This state represents whether the video player is currently
     * buffering or waiting for data to load.
     */
    val isLoading: Boolean by derivedStateOf { isBuffering && !isPlaying }

    /**
     * State indicating whether the first frame of the video has been rendered.
     *
     * This state represents whether the video player has successfully rendered the first frame.
     */
    var firstFrameRendered by mutableStateOf(false)

    /**
     * @durationMillis : this property allows to get the current video duration in milliseconds
     */
    protected var _durationMillis by mutableLongStateOf(duration)
    val durationMillis: Long by derivedStateOf { _durationMillis }

    /**
     * @positionMillis : this property allows to get the current video position in milliseconds
     */
    protected var _positionMillis by mutableLongStateOf(position)
    val positionMillis: Long by derivedStateOf { _positionMillis }

    /**
     * @positionSeconds : this property allows to get the current video position in seconds
     */
    val positionSeconds: Long by derivedStateOf {
        // Integer division truncates, so 1999 ms reads as 1 second.
        _positionMillis / 1000
    }
    /**
     * Starts at the given duration, not at zero; reset sets it to 0.
     */
    private var _liveOffset by mutableLongStateOf(duration)
    /**
     * Duration minus position, e.g. 60000 - 59000 = 1000 ms; goes negative if position passes
     * duration.
     */
    private val remainingTime by derivedStateOf { _durationMillis - _positionMillis }

    /**
     * isPlaybacOver : this property check if the playback has finished or not
     * we use first frame rendered to be sure we are not in
     * the loading phase of the movie
     */
    val isPlaybackOver: Boolean by derivedStateOf { firstFrameRendered && remainingTime <= 0 }

    /**
     * isMuted
     */
    var muted: Boolean by mutableStateOf(initialMuted)

    /**
     * Store the old case when user want to seek to old position  ( -1 ==> no old position)
     */
    var isSeekFromOldPosition: Long by mutableLongStateOf(-1)

    /**
     * liveCurrentOffset get the offset position for live video (livestream)
     */
    val liveCurrentOffset: Long by derivedStateOf { _liveOffset }

    /**
     * Player status from extension
     */
    protected val stateExtensions = mutableMapOf<String, PlayerStateExtension>()

    /**
     * Play state informations
     */
    protected var _metadata: MutableState<String> = mutableStateOf("")
    protected var _error: MutableState<PlaybackException?> = mutableStateOf(initialError)

    /**
     * Ads state informations
     */
    private var _adsEvent: MutableState<List<AdEvent>> = mutableStateOf(listOf())
    private var _adsPlayingState by mutableStateOf(AdsPlayingState.Idle)

    /**
     * Loading counts as ads playing, so content is treated as paused from CONTENT_PAUSE_REQUESTED
     * on; Idle and Ended do not.
     */
    val isAdsPlaying: Boolean by derivedStateOf {
        _adsPlayingState == AdsPlayingState.Loading ||
           _adsPlayingState == AdsPlayingState.Playing ||
           _adsPlayingState == AdsPlayingState.Playing_Skippable
    }
    val isAdsSkippable: Boolean by derivedStateOf { _adsPlayingState == AdsPlayingState.Playing_Skippable }

    /**
     * progress
     */
    val progress: Float by derivedStateOf {
        // Guards against division by zero, since duration is 0 after reset; e.g. 30000 / 120000
        // gives 0.25. Not clamped, so a position past the duration gives more than 1.
        if (durationMillis > 0L) {
            (positionMillis.toDouble() / durationMillis).toFloat()
        } else {
            0f
        }
    }

    /**
     * Ads support
     */
    var adsLoader: ImaAdsLoader = ImaAdsLoader.Builder(context)
       .setDebugModeEnabled(false)
       .setAdPreloadTimeoutMs(1500)
       .setVastLoadTimeoutMs(1500)
       .setMediaLoadTimeoutMs(1500)
       .setAdEventListener(buildAdEventListener())
       .setAdErrorListener { onAdsError() }
       .build()

    /**
     * Observe the player state
     */
    @Composable
    fun ObservePlayerState() {
        // Keyed on this instance, so it logs once per PlayerState, not on every state change.
        LaunchedEffect(key1 = this, block = {
            Timber.d(
               "ObservePlayerState state($playingState firstFrameRendered($firstFrameRendered) playing($isPlaying) isBuffering($_isBuffering) adsPlayingState($_adsPlayingState)"
            )
        })
    }

    protected open fun onAdsError() {}

    fun reset() {
        adsLoader.release()

        firstFrameRendered = false
        playingState = PlayingState.Idle

        // Buffering is cleared here even though a new instance starts as buffering by default.
        _isBuffering.value = false
        _error.value = null
        _isEnded.value = false
        _positionMillis = 0
        _durationMillis = 0
        _liveOffset = 0
        _adsEvent.value = emptyList()
        _adsPlayingState = AdsPlayingState.Idle
    }

    /**
     * Extension functionalities
     */
    /**
     * Release extension for players
     */
    protected fun uninstallExtensions() {
        // Each extension is uninstalled before the registry is emptied.
        stateExtensions.forEach { (_, extension) -> extension.uninstall() }
        stateExtensions.clear()
    }

    /**
     * Install extension for players
     */
    fun install(extension: PlayerStateExtension) {
        // Keyed by class simple name, so a second extension of the same class replaces the first
        // without uninstalling it.
        stateExtensions[extension.name()] = extension
    }

    /**
     * Build AdEventListener to handled ads state
     */
    protected fun buildAdEventListener() = AdEvent.AdEventListener {
        // Progress events are neither recorded nor handled
        if (it.type == AdEvent.AdEventType.AD_PROGRESS) {
            return@AdEventListener
        }
        // Assigns a new list so observers of adsEvent see the change; the list keeps growing until
        // reset.
        _adsEvent.value = _adsEvent.value + it
        when (it.type) {
            AdEvent.AdEventType.AD_BUFFERING -> {
                Timber.d("onAdEvent AD_BUFFERING=> skipad = $skipAdBufferingEvent")

                // When configured, ad buffering ends the ads by releasing the loader
                if (skipAdBufferingEvent) {
                    // Ad buffering ends ads only when skipAdBufferingEvent is set; otherwise it is
                    // just recorded.
                    adsLoader.release()
                    _adsPlayingState = AdsPlayingState.Ended
                }
            }

            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                _adsPlayingState = AdsPlayingState.Ended
            }

            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                _adsPlayingState = AdsPlayingState.Loading
            }

            AdEvent.AdEventType.SKIPPABLE_STATE_CHANGED -> {
                // Set on any skippable-state change, without checking which way it changed.
                _adsPlayingState = AdsPlayingState.Playing_Skippable
            }

            AdEvent.AdEventType.STARTED -> {
                // Called before the state becomes Playing, so the callback still sees the previous
                // ads state.
                onAdsPlaying()
                _adsPlayingState = AdsPlayingState.Playing
            }

            else -> {
                // Nothing to do
            }
        }
    }

    /**
     * Internal player methods
     */
    internal abstract fun playPlayer()
    internal abstract fun pausePlayer()
    internal abstract fun releasePlayer()
    abstract fun mutePlayer()
    abstract fun unMutePlayer()
    abstract fun onAdsPlaying()
    protected abstract fun stopPlayer()
    protected abstract fun startPlayer()
    protected abstract fun preparePlayer()
    protected abstract fun syncLive()
    protected abstract fun seekToDefaultPosition()
    abstract fun resetAnPlay()

    /**
     * Start player
     */
    fun start() {
        // Prepares only from Idle, so calling start twice does not prepare twice.
        if (playingState == PlayingState.Idle) {
            preparePlayer()
        }
        Timber.d("player => playPlayer with state $playingState => ${PlayingState.AskPlay}")
        // Set before startPlayer so the subclass already sees AskPlay.
        playingState = PlayingState.AskPlay
        startPlayer()
    }

    /**
     * Stop player
     */
    fun stop() {
        // Does nothing unless start has run; returning to Idle makes the next start prepare again.
        if (playingState.isAtLeast(PlayingState.AskPlay)) {
            stopPlayer()
            Timber.d("player => stopPlayer with state $playingState => ${PlayingState.Idle}")
            playingState = PlayingState.Idle
        }
    }

    /**
     * isRendered : checks whether the playing state is rendered
     */
    fun isRendered(): Boolean {
        return playingState.isRendered()
    }

    /**
     * update playing position
     */
    fun updatePosition(position: Long) {
        _positionMillis = position
    }

    /**
     * update live offset
     */
    fun updateLiveOffset(offset: Long) {
        _liveOffset = offset
    }

    /**
     * seek to playing position
     */
    abstract fun seekTo(position: Long)

    /**
     * Ad events received from IMA
     */
    val adsEvent: State<List<AdEvent>>
        get() {
            // Exposed as read-only State; only the ad listener and reset change it.
            return _adsEvent
        }
}
