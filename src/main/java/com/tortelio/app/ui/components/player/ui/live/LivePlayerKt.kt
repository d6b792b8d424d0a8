/*
 * Plays a live stream on a Media3 PlayerView and layers either playback controls or a loading
 * indicator over it. The shared playerState drives the whole composable: it feeds the user-action
 * state, the picture-in-picture and lifecycle effects, the player given to the surface, and the
 * checks that decide what sits on top. The video's resize mode follows the orientation argument,
 * while the device's current configuration decides whether the surface fills the screen. The
 * controls appear only once video has rendered, is not buffering, is not in picture-in-picture and
 * no ad is playing.
 */
package com.tortelio.app.ui.components.player.ui.live

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.tortelio.app.data.model.live.LiveOrientation
import com.tortelio.app.ui.components.common.HideOnPreview
import com.tortelio.app.ui.components.player.effect.PlayerLifecycleStartPausePipEffect
import com.tortelio.app.ui.components.player.effect.PlayerListenPipPlayPauseEffect
import com.tortelio.app.ui.components.player.pip.PipAutoStartEffect
import com.tortelio.app.ui.components.player.pip.rememberPictureInPictureModeAsState
import com.tortelio.app.ui.components.player.state.LocalPlayerState
import com.tortelio.app.ui.components.player.state.rememberPlayerUserActionState
import com.tortelio.app.ui.components.player.ui.common.KeepScreenOn
import com.tortelio.app.ui.components.player.ui.common.PlayerSurface
import com.tortelio.app.ui.designSystem.OhoLoaderDots
import timber.log.Timber

/**
 * 라이브 플레이어 메인 컴포넌트
 * 
 * PlayerSurface를 활용하여 라이브 콘텐츠 재생
 */
@androidx.annotation.OptIn(androidx.media3.common.util.UnstableApi::class)
@Composable
fun LivePlayer(
    modifier: Modifier = Modifier,
    orientation: LiveOrientation,
    playerView: PlayerView,
    playerState: LocalPlayerState,
    pipEnabled: Boolean = true,
    onPictureInPictureTapped: () -> Unit,
    onChangeOrientationTapped: () -> Unit
) {
    // The context is needed because the picture-in-picture state helper is an extension on
    // Context.
    val context = LocalContext.current
    // PiP State 관리
    val pipState = context.rememberPictureInPictureModeAsState(enabled = pipEnabled)
    
    // The same user-action state goes to the picture-in-picture play/pause listener and to the
    // overlay, so both act on one shared state.
    val playerUserActionState = rememberPlayerUserActionState(playerState)
    
    // PiP 이벤트/생명주기 전이 트리거
    PipAutoStartEffect(autoEnter = pipEnabled) { playerState.isPlaying }
    PlayerListenPipPlayPauseEffect(playerUserActionState)
    PlayerLifecycleStartPausePipEffect(playerState, pipEnabled)
    KeepScreenOn()

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // 가로 모드 상태 관리
        val resizeMode = remember(orientation) {
            // Keyed on orientation, so the mode is recomputed whenever the orientation argument
            // changes. Nothing in this function writes to it afterwards.
            mutableIntStateOf(
                when (orientation) {
                    // Fit scales the whole frame to the view and keeps its aspect ratio, leaving
                    // bars where the shapes differ.
                    LiveOrientation.Portrait -> AspectRatioFrameLayout.RESIZE_MODE_FIT
                    // Fixed height keeps the view's height and derives the width from the video's
                    // aspect ratio.
                    LiveOrientation.Landscape -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                }

            )
        }
        
        
        // 실제 비디오 플레이어
        val currentOrientation = LocalConfiguration.current.orientation
        // Runs on every recomposition, so it logs on each state change that recomposes this
        // function.
        Timber.d(
            "OHOPlayer rendered : " + playerState.isRendered() +
                    " buffering : " + playerState.isBuffering +
                    " playing : " + playerState.isPlaying +
                    ")url : " + playerState.mediaInfo.mediaUri
        )
        HideOnPreview("PlayerSurface") {
            // In a landscape configuration the surface fills the Box. Otherwise it keeps its own
            // size and is centered.
            PlayerSurface(
                modifier = (if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) Modifier.fillMaxSize() else Modifier)
                    .align(Alignment.Center),
                view = playerView,
                player = playerState.getOrCreatePlayer(),
                resizeMode = resizeMode.intValue
            )
        }
        
        // 오버레이 컨트롤
        if (playerState.isRendered() && !playerState.isBuffering) {
                // When video is rendered but picture-in-picture is active or an ad is playing,
                // nothing is drawn over the surface: neither the controls nor the loader.
                if (!pipState.value.isActive && playerState.isAdsPlaying.not()) {
                    // The overlay is held to a centered 16:9 box. The picture-in-picture button is
                    // offered only when both pipEnabled and the state's feature flag are true.
                    LivePlayerOverlay(
                        userActionState = playerUserActionState,
                        modifier = Modifier
                            .aspectRatio(16f / 9f)
                            .align(alignment = Alignment.Center),
                        pictureInPictureEnabled = pipEnabled && pipState.value.isFeatureEnabled,
                        onPictureInPictureTapped = { onPictureInPictureTapped() },
                        onChangeOrientationTapped = onChangeOrientationTapped
                    )
                }
        } else {
            // Shown whenever video has not rendered yet or is buffering, even during
            // picture-in-picture or ads.
            OhoLoaderDots(
                modifier = Modifier
                    .align(Alignment.Center)
                    .height(40.dp)
            )
        }
    }
}
