/*
 * Plays a replay video in a full-size box and layers either the replay controls overlay or a close
 * button with a loading indicator over it, depending on player state. It also handles
 * picture-in-picture, the back gesture, keeping the screen on and periodic mid-roll ads. While
 * playing, position changes drive the ad effect, which sets a dynamic ad URI on the player state;
 * a second effect clears that URI once ads stop playing. In picture-in-picture mode only the video
 * surface is drawn.
 */
package com.tortelio.app.ui.components.player.ui.replay

import android.content.res.Configuration
import android.net.Uri
import android.util.Rational
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.tortelio.app.OHOActivity
import com.tortelio.app.data.model.live.LiveOrientation
import com.tortelio.app.extensions.addGdprConsentToUrl
import com.tortelio.app.ui.components.common.HideOnPreview
import com.tortelio.app.ui.components.common.findActivity
import com.tortelio.app.ui.components.player.effect.PlayerLifecycleStartStopReleaseEffect
import com.tortelio.app.ui.components.player.effect.PlayerListenPipPlayPauseEffect
import com.tortelio.app.ui.components.player.pip.rememberPictureInPictureModeAsState
import com.tortelio.app.ui.components.player.pip.startPictureInPicture
import com.tortelio.app.ui.components.player.state.LocalPlayerState
import com.tortelio.app.ui.components.player.state.rememberPlayerUserActionState
import com.tortelio.app.ui.components.player.ui.common.KeepScreenOn
import com.tortelio.app.ui.components.player.ui.common.PlayerSurface
import com.tortelio.app.ui.designSystem.OhoLoaderDots
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import timber.log.Timber

@Composable
fun ReplayPlayer(
    orientation: LiveOrientation,
    modifier: Modifier = Modifier,
    playerView: PlayerView,
    playerState: LocalPlayerState,
    pipEnabled: Boolean = true,
    adsIntervalMinutes : Int = 10,
    onPictureInPictureTapped: () -> Unit,
    onChangeOrientationTapped: () -> Unit,
    onCloseTapped: () -> Unit
) {

    // Null when the hosting activity is not an OHOActivity; picture-in-picture requests are then
    // silently skipped.
    val activity = LocalContext.current.findActivity() as? OHOActivity
    val context = LocalContext.current
    // The lambda pauses the player; when it runs is decided by
    // rememberPictureInPictureModeAsState.
    val playerPiPState by context.rememberPictureInPictureModeAsState(pipEnabled) {
        playerState.pausePlayer()
    }
    val playerUserActionState = rememberPlayerUserActionState(playerState)

    PlayerListenPipPlayPauseEffect(playerUserActionState)
    PlayerLifecycleStartStopReleaseEffect(playerState)

    // Reads isPlaying when invoked, not when remembered, so picture-in-picture starts with the
    // current playing state and a fixed 16:9 ratio.
    val onPictureInPicture: () -> Unit = remember {{
        val isPlaying = playerState.isPlaying
        if (activity != null) {
            activity.startPictureInPicture(
                isPlaying,
                Rational(16, 9)
            )
        }
    }}

    // Keyed on onCloseTapped so the back handler always calls the latest close callback.
    val onClose = remember(onCloseTapped) {{
        onCloseTapped()
    }}

    BackHandler(onBack = onClose)
    KeepScreenOn()

    // Computed once on first composition; with the default of 10 minutes this is 600 seconds.
    val adsInterval = remember {
        adsIntervalMinutes * 60 // Convert minutes to seconds
    }

    // Reruns on every position change, so an ad is requested at 600, 1200, 1800 seconds and so on;
    // position 0 and positions reached while an ad is playing are skipped.
    LaunchedEffect(playerState.positionSeconds) {

        if (playerState.positionSeconds > 0 && playerState.positionSeconds % adsInterval == 0L && !playerState.isAdsPlaying) {
            Timber.d("DynamicAds => ON")

            val adsUriString = "https://pubads.g.doubleclick.net/gampad/ads?iu=/YOUR_AD_NETWORK_CODE/replay&description_url=https%3A%2F%2Fwww.video-app.example&tfcd=0&npa=0&sz=320x240%7C400x300%7C640x480%7C1280x720%7C1920x1080&gdfp_req=1&output=vast&env=vp&unviewed_position_start=1&impl=s&correlator=&plcmt=1&vpa=click&vpos=midroll&hl=fr&vpmute=0"
            // Consent parameters are appended before parsing so the ad request carries them.
            val adsUriStringWithGdpr = adsUriString.addGdprConsentToUrl()
            val adsUri = Uri.parse(adsUriStringWithGdpr)
            playerState.setDynamicAdsUri(adsUri, true)
        }
    }

    // Also runs on first composition, when no ad is playing, so the dynamic ad URI starts cleared;
    // after each ad ends it is cleared again.
    LaunchedEffect(playerState.isAdsPlaying) {
        if (!playerState.isAdsPlaying) {
            Timber.d("DynamicAds => OFF")

            playerState.setDynamicAdsUri(null)
        }
    }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier.fillMaxSize()
    ) {

        // Logged on every recomposition of the box content.
        Timber.d("OHOPlayerState rendered : ${playerState.isRendered()}, buffering : ${playerState.isBuffering}, loading : ${playerState.isLoading}, playing : ${playerState.isPlaying}, url : ${playerState.mediaInfo.mediaUri}")

        // Portrait fits the whole video inside the view, while landscape keeps the view height
        // fixed and derives the width from the video aspect ratio.
        val resizeMode by remember(orientation) {
            mutableIntStateOf(
                when (orientation) {
                    LiveOrientation.Portrait -> AspectRatioFrameLayout.RESIZE_MODE_FIT
                    LiveOrientation.Landscape -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                }
            )
        }

        // This is the device configuration, separate from the orientation parameter; in landscape
        // the surface fills the box, otherwise it wraps its content.
        val currentOrientation = LocalConfiguration.current.orientation

        HideOnPreview("PlayerSurface") {
            PlayerSurface(
                modifier = (
                    if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        Modifier.fillMaxSize()
                    } else {
                        Modifier
                    }
                ).align(Alignment.Center),
                view = playerView,
                player = playerState.getOrCreatePlayer(),
                resizeMode = resizeMode
            )
        }

        // In picture-in-picture mode only the video surface is shown, without overlay or loader.
        if (playerPiPState.isActive.not()) {

            // The overlay appears only once a frame is rendered and loading has finished;
            // otherwise the loader branch below is used.
            if (playerState.isRendered() && playerState.isLoading.not()) {

                val title = playerState.mediaInfo.title

                val thumbnail = playerState.mediaInfo.thumbnail

                // Starts picture-in-picture first, then notifies the caller.
                val onOverlayTap = remember(onPictureInPictureTapped) {
                    {
                        onPictureInPicture()
                        onPictureInPictureTapped()
                    }
                }

                ReplayPlayerOverlay(
                    userActionState = playerUserActionState,
                    onPictureInPictureTapped = onOverlayTap,
                    onChangeOrientationTapped = onChangeOrientationTapped,
                    onCloseTapped = onCloseTapped,
                    title = title,
                    thumbnail = thumbnail
                )

            } else {

                // Keeps a way to leave the player while it is still loading.
                CloseAction(onCloseTapped = onCloseTapped)

                OhoLoaderDots(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .height(40.dp)
                )
            }
        }
    }
}
