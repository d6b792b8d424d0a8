/*
 * Drives one ExoPlayer, which a PlayerFactory looks up or creates for this MediaInfo, through
 * prepare, play, pause, stop and release, and copies player events back into the observable fields
 * of PlayerState. preparePlayer loads the media only from Idle, building the source with a lazily
 * created factory that wires in the ads loader and cache. startPlayer installs one listener, and
 * whenever playback starts that listener launches a coroutine that polls the position every 100 ms
 * and, for live items, how far playback is behind the live edge. The ad URI can be swapped at
 * runtime. rememberLocalPlayerState creates a new state each time its key changes and hands the
 * replaced one to a callback.
 */
package com.tortelio.app.ui.components.player.state

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.ui.PlayerView
import com.tortelio.app.data.repositories.analytics.LocalMediaTracker
import com.tortelio.app.data.repositories.analytics.MediaTrackerService
import com.tortelio.app.data.repositories.analytics.MediaTrackingType
import com.tortelio.app.ui.components.player.core.LocalMediaCacheManager
import com.tortelio.app.ui.components.player.core.MediaCacheManager
import com.tortelio.app.ui.components.player.core.MediaInfo
import com.tortelio.app.ui.components.player.core.PlayerFactory
import com.tortelio.app.ui.components.player.core.getMediaSource
import com.tortelio.app.ui.components.player.core.getMediaSourceFactory
import com.tortelio.app.ui.components.player.core.rememberPlayerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Playback values passed to the constructor only seed PlayerState; the player itself is created
 * lazily by the methods below.
 */
class LocalPlayerState(
    val context: Context,
    val mediaInfo: MediaInfo,
    val playerView: PlayerView,
    private val playerFactory: PlayerFactory,
    private val playerCacheManager: MediaCacheManager,
    private val mediaTrackerService: MediaTrackerService,
    private val coroutineScope: CoroutineScope,
    muted: Boolean = false,
    duration: Long = 0L,
    position: Long = 0L,
    initialError: PlaybackException? = null,
    initialBuffering: Boolean = true,
    initialEnded: Boolean = false,
    skipAdBufferingEvent: Boolean = false,
) : PlayerState(
    context = context,
    duration = duration,
    position = position,
    initialMuted = muted,
    initialBuffering = initialBuffering,
    initialEnded = initialEnded,
    initialError = initialError,
    skipAdBufferingEvent = skipAdBufferingEvent,
) {
    private var eventLogger: EventLogger? = null
    /**
     * The position-polling job started by refreshPlayerStatus; it is replaced each time playback
     * starts and cancelled by stopListen and releasePlayer.
     */
    var seekJob: Job? = null
    /**
     * Kept so that listenPlayer and stopListen can remove exactly the listener they added.
     */
    private var stateListener: Player.Listener? = null
    var currentAdUri: Uri? = null

    init {
        // The ad URI starts as the one in mediaInfo until setDynamicAdsUri or onAdsError changes
        // it.
        currentAdUri = mediaInfo.adUri
    }

    fun getOrCreatePlayer(): ExoPlayer {
        // Every caller that obtains a player through here also rebinds the ads loader to it, so
        // ads follow whichever instance the factory returns.
        return playerFactory.getOrCreatePlayer(mediaInfo, mediaSourceFactory = mediaSourceFactory).also {
            adsLoader.player = it
        }
    }

    /**
     * When this returns null, the ?. callers below do nothing.
     */
    private fun getPlayer() : ExoPlayer? {
        return playerFactory.getPlayer(mediaInfo)
    }

    private fun removePlayer() : ExoPlayer? {
        return playerFactory.remove(mediaInfo)
    }


    /**
     * Built on first access and then reused for every media source this state creates.
     */
    private val mediaSourceFactory: MediaSource.Factory by lazy {
        getMediaSourceFactory(
            context = context,
            mediaInfo = mediaInfo,
            playerView = playerView,
            adsLoader = adsLoader,
            cacheDataSourceFactory = playerCacheManager.getCacheDataSourceFactory(),
        )
    }

    override fun preparePlayer() {
        Timber.d("OHOPlayer-${mediaInfo.mediaUri}" +
                " preparePlayer with state => " +
                " with state $playingState => ${PlayingState.Idle}")
        val player = getOrCreatePlayer()
        // Only an Idle state loads media, so repeated calls while Prepared or later only make sure
        // a player exists.
        if (playingState.isIn(PlayingState.Idle)) {
            playingState = PlayingState.Prepared
            mediaTrackerService.attachPlayer(player, this@LocalPlayerState.mediaInfo.mediaTrackingType)
            // The ad URI in force (set by setDynamicAdsUri, dropped on an ads error) goes with it.
            player.setMediaSource(getMediaSource(mediaInfo.copy(adUri = currentAdUri), mediaSourceFactory), true)
            // Passing true to setMediaSource resets playback to the start of the new source.
            player.prepare()
            adsLoader.player = player
        }
    }

    fun setDynamicAdsUri(adUri: Uri?, keepPosition: Boolean = false) {
        Timber.d("OhoAds setDynamicAdsUri $adUri")
        // Setting the same URI again is a no-op. A null URI is only recorded and the player is
        // left alone, so it takes effect on the next prepare.
        if (currentAdUri == adUri)
            return
        currentAdUri = adUri
        if (adUri != null) {
            val player = getOrCreatePlayer()
            // contentPosition excludes ad time and is read before reset(). For example, at 42 s of
            // content with keepPosition true, the player is sought to 42000 ms on the new source.
            val position = player.contentPosition
            reset()
            adsLoader.player = player
            // The old source, with its old ad tag, is dropped before the new one is set.
            player.clearMediaItems()
            player.setMediaSource(getMediaSource(mediaInfo.copy(adUri = adUri), mediaSourceFactory))
            if(keepPosition) {
                Timber.d("OhoAds setDynamicAdsUri $adUri seekTo position = $position")
                player.seekTo(position)
            }
            preparePlayer()
            playPlayer()

        }
    }

    override fun onAdsError() {
        // Only the URI is cleared; the running playback is not touched.
        currentAdUri = null
    }

    override fun resetAnPlay() {
        // Clears both the tracked position and the player's position, so a later startPlayer,
        // which seeks to the stored value, also starts from zero.
        updatePosition(0L)
        seekTo(0)
        playPlayer()
    }

    override fun seekTo(position: Long) {
        getPlayer()?.seekTo(position)
    }

    override fun seekToDefaultPosition() {
        getPlayer()?.seekToDefaultPosition()
    }

    override fun syncLive() {
        // Acts only on a live item with no ad playing. It jumps to the default (live edge)
        // position, prepares again to recover from an error state, and plays. It is called by
        // onPlayerError and refreshLiveOffset.
        getPlayer().let { player ->
            if (player != null) {
                if (player.isCurrentMediaItemLive) {
                    if (!isAdsPlaying) {
                        Timber.d("OHOPlayer PlayerState syncLive")
                        player.seekToDefaultPosition();
                        player.prepare()
                        player.play()
                    }
                }
            }
        }
    }


    override fun onAdsPlaying() {
        getPlayer().let { player ->
            if (player != null) {
                val adUri = currentAdUri
                // Ad tracking is reported only when the media has a tracking type and an ad URI is
                // currently set.
                if (mediaInfo.mediaTrackingType != null && adUri != null) {
                    mediaTrackerService.onTrackMedia(
                        trackingType = MediaTrackingType.AdsTracking(
                            adUri
                        )
                    )
                }
            }
        }
    }

    override fun unMutePlayer() {
        getPlayer()?.volume = 1f
    }

    override fun mutePlayer() {
        getPlayer()?.volume = 0f
    }


    override fun startPlayer() {
        // Tracking is reported, the listener is replaced, the player is sought to the stored
        // position so playback resumes where this state left off, and then playWhenReady is set.
        val player = getOrCreatePlayer()
        mediaInfo.mediaTrackingType?.let { mediaTrackerService.onTrackMedia(it) }
        Timber.d("OHOPlayer-${mediaInfo.mediaUri} => PLAY with state $playingState")
        listenPlayer(player)
        installLogger(player)
        player.seekTo(_positionMillis);
        player.playWhenReady = true
        this.stateExtensions.values.forEach { it.onPlay() }
    }

    override fun stopPlayer() {
        if (this.playingState.isAtLeast(PlayingState.AskPlay)) {
            // The listener is removed before the pause, so the pause never reaches
            // onIsPlayingChanged, which would otherwise set the state back to Rendered after it is
            // set to Idle here.
            stopListen(getPlayer())
            if (this.playingState.isAtLeast(PlayingState.AskPlay)) {
                Timber.d("OHOPlayer-${mediaInfo.mediaUri} with state" +
                        " => STOP with state $playingState")
                pausePlayer()
            }
            stateExtensions.values.forEach { it.onStop() }
            playingState = PlayingState.Idle
        }
    }

    override fun releasePlayer() {
        // Tracker, extensions, the polling job and the ads loader are all unbound before the
        // player is removed from the factory and released.
        Timber.d("OHOPlayer-${mediaInfo.mediaUri} releasePlayer with state" +
                " => STOP with state $playingState => ${PlayingState.Idle}")
        mediaTrackerService.detachPlayer()
        uninstallExtensions()
        playingState = PlayingState.Idle
        seekJob?.cancel()
        adsLoader.player = null
        removePlayer()?.release();
    }

    override fun playPlayer() {
        Timber.d("OHOPlayer-${mediaInfo.mediaUri} with state => play")
        getOrCreatePlayer().apply {
            // After a source error the player needs prepare() to load again, so that case prepares
            // instead of playing; any other error, or no error, just plays.
            playerError?.let { playerError ->
                when (playerError.type) {
                    ExoPlaybackException.TYPE_SOURCE -> {
                        prepare()
                    }
                    else -> {
                        play()
                    }
                }
            } ?: run {
                play()
            }
        }
    }

    override fun pausePlayer() {
        Timber.d("OHOPlayer-${mediaInfo.mediaUri} with state => pause")
        getOrCreatePlayer().pause()
    }

    private fun installLogger(player: ExoPlayer) = run {
        eventLogger?.let {
            player.addAnalyticsListener(it)
        }
    }

    private fun unInstallLogger(player: ExoPlayer) = run {
        eventLogger?.let {
            player.removeAnalyticsListener(it)
        }
    }

    /**
     * Accepts a null player and still cancels polling and forgets the listener.
     */
    private fun stopListen(player: ExoPlayer?) {
        player?.let {
            stateListener?.let {
                player.removeListener(it)
            }
            unInstallLogger(it)
        }
        seekJob?.cancel()
        seekJob = null
        stateListener = null
    }

    private fun listenPlayer(player: ExoPlayer) {
        // Any earlier listener is removed first, so repeated startPlayer calls do not stack
        // listeners.
        stateListener?.let {
            player.removeListener(it)
        }
        stateListener = object : Player.Listener {
            override fun onMetadata(metadata: Metadata) {
                super.onMetadata(metadata)
                _metadata.value = metadata.toString()
            }

            override fun onPlayerErrorChanged(playbackException: PlaybackException?) {
                Timber.d(
                    "OHOPlayer PlayerState onPlayerErrorChanged player released= ${player.isReleased} " +
                            "${playbackException?.message} " +
                            "${playbackException?.errorCode.toString()}"
                )
                super.onPlayerErrorChanged(playbackException)

                stateExtensions.values.forEach {
                    it.onPlayerErrorChanged(playbackException)
                }
                // A non-null error is always stored. A null clears the error only while the player
                // is playing; for example, a clearing callback that arrives while paused keeps the
                // last error visible.
                if (playbackException != null || (_error.value != null && player.isPlaying)) {
                    _error.value = playbackException
                }
            }

            override fun onRenderedFirstFrame() {
                Timber.d("OHOPlayer PlayerState onRenderedFirstFrame")
                stateExtensions.values.forEach { it.onRenderedFirstFrame() }
                renderFirstFrame(player.contentDuration)
            }

            override fun onIsPlayingChanged(playing: Boolean) {
                Timber.d("OHOPlayer-${mediaInfo.mediaUri} => onIsPlayingChanged($playing) with state $playingState => ${PlayingState.Rendered}")
                // Any isPlaying change, true or false, marks the state as Rendered.
                playingState = PlayingState.Rendered
                this@LocalPlayerState.isPlaying = playing
                if (playing) {
                    // Starting playback clears any shown error and restarts position polling.
                    _error.value = null
                    refreshPlayerStatus()
                }
                stateExtensions.values.forEach { it.onIsPlayingChanged(playing) }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // Derived from the one playback state, so STATE_READY, for example, makes both
                // flags false.
                _isBuffering.value = playbackState == Player.STATE_BUFFERING
                _isEnded.value = playbackState == Player.STATE_ENDED
                stateExtensions.values.forEach { it.onPlaybackStateChanged(playbackState) }
                Timber.d("OHOPlayer PlayerState onPlaybackStateChanged $playbackState buffering ${_isBuffering.value} & is ended ${_isEnded.value}")
            }

            // The lag is the window's default position minus the current position. For example,
            // 60000 − 40000 = 20000 ms, which is above 15000, so playback jumps back to the live
            // edge.
            private fun refreshLiveOffset() {
                if (player.isCurrentMediaItemLive) {
                    val window = player.currentTimeline.getWindow(
                        player.currentMediaItemIndex,
                        Timeline.Window()
                    )
                    val defaultPositionMs: Long = window.defaultPositionMs
                    val positionMs: Long = player.currentPosition

                    val diffMs: Long = defaultPositionMs - positionMs // Difference in milliseconds

                    updateLiveOffset(diffMs)
                    window.currentUnixTimeMs
                    player.currentLiveOffset
                    // Jump back to the live edge when lagging more than 15 seconds behind
                    if (diffMs > 15000L) {
                        syncLive()
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                Timber.d("OHOPlayer PlayerState onPlayerError $error for url ${mediaInfo.mediaUri}")
                // Only falling behind the live window is handled here; other errors are logged and
                // surfaced through onPlayerErrorChanged.
                when (error.errorCode) {
                    PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> {
                        syncLive()
                    }
                }
            }

            private fun refreshPlayerStatus() {
                // The loop runs in the scope passed in and stops when the job or that scope is
                // cancelled, because delay then throws a cancellation.
                seekJob?.cancel()
                seekJob = coroutineScope.launch {
                    while (true) {
                        if (!this.isActive) {
                            break
                        }
                        delay(JOB_REFRESH_DELAY_MILLIS)
                        updatePosition(player.contentPosition)
                        refreshLiveOffset()
                    }
                }
            }
        }
        // stateListener was assigned just above, so it is non-null here.
        player.addListener(stateListener!!)
    }

    /**
     * The duration is overwritten on every first-frame callback, while the flag only ever goes
     * from false to true.
     */
    fun renderFirstFrame(contentDuration: Long) {
        if (!firstFrameRendered)
            firstFrameRendered = true
        _durationMillis = contentDuration
    }

    companion object {
        /**
         * The polling interval, so about ten position updates per second.
         */
        const val JOB_REFRESH_DELAY_MILLIS = 100L
    }
}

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
    // The value is recomputed only when key changes, not on every recomposition.
    val newValue = remember(key) { calculation() }
    // Plain holder, not snapshot state: reading or writing it must not trigger recomposition.
    val state = remember {
        object : MutableState<T?> {
            override var value: T? = null

            override fun component1(): T? = value

            override fun component2(): (T?) -> Unit = { value = it }
        }
    }

    // Runs after composition on each key change. When the key goes from A to B, the holder stores
    // the value built for B and passes the value built for A.
    LaunchedEffect(key) {
        val oldValue = state.value
        state.value = newValue
        onValueUpdated(oldValue)
    }


    return newValue
}

/**
 * Because key defaults to null, passing a different mediaInfo without changing key keeps the
 * existing state. The replaced state is passed to onStateChanged and is not released here.
 */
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
    durationMillis: Long = 0,
    positionMillis: Long = 0,
    skipAdBufferingEvent: Boolean = false,
    onStateChanged: (LocalPlayerState) -> Unit = { }
): LocalPlayerState {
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
                duration = durationMillis,
                position = positionMillis,
                skipAdBufferingEvent = skipAdBufferingEvent,
            )
        },
        { previous ->
            if (previous != null) {
                // The first creation is not reported, since there is no previous value then.
                onStateChanged(previous)
            }
        }
    )
}
