/*
 * Draws the overlay that sits on top of the replay video player and decides when its controls are
 * visible. ReplayPlayerOverlay owns the visibility flag and the job that changes it, and turns
 * taps on the player into calls to onSetVisibility. It then stacks two layers: PlayerEndedOverlay
 * fades in once playback has ended, and PlayerActionOverlay fades in while the flag is true. The
 * seek bar inside the action layer also calls onSetVisibility, so dragging it keeps the controls
 * on screen. Every button reports back through the callbacks the caller passes in or through
 * PlayerUserActionState.
 */
package com.tortelio.app.ui.components.player.ui.replay

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.tortelio.app.R
import com.tortelio.app.ui.components.common.HideOnPreview
import com.tortelio.app.ui.components.player.state.PlayerUserActionState
import com.tortelio.app.ui.components.player.ui.common.SeekBar
import com.tortelio.app.ui.components.player.utils.PreviewAppContext
import com.tortelio.app.ui.components.player.utils.setDelaySet
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.FabShadowButtonType
import com.tortelio.app.ui.designSystem.FabShadowSmallButtonType
import com.tortelio.app.ui.designSystem.GradientBorderedText
import com.tortelio.app.ui.designSystem.OhoButton
import com.tortelio.app.ui.designSystem.OhoFloatingButton
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.designSystem.ShadowButtonType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Duration passed to setDelaySet each time onSetVisibility shows the action overlay.
 */
const val REPLAY_PLAYER_OVERLAY_VISIBILITY_DURATION: Long = 5000

/**
 * Shared entry point for the replay overlays; the caller handles close, picture-in-picture and
 * orientation, and playback actions go to userActionState.
 */
@Composable
fun ReplayPlayerOverlay(
    userActionState: PlayerUserActionState,
    modifier: Modifier = Modifier,
    showActionOverlay: Boolean = false,
    thumbnail: Uri? = null,
    title: String? = null,
    onPictureInPictureTapped: () -> Unit = {},
    onChangeOrientationTapped: () -> Unit = {},
    onCloseTapped: () -> Unit
) {
    // Scope that owns the visibility jobs, so they are cancelled when this composable leaves the
    // composition.
    val coroutine = rememberCoroutineScope()
    // Holds the latest visibility job so the next tap can cancel it before starting a new one.
    var visibilityJob: Job? by remember { mutableStateOf<Job?>(null) }
    // The state is recreated whenever isEnded changes, so the flag starts again from this
    // expression. For example, with showActionOverlay true, the controls start visible while
    // playing; once isEnded turns true the new state is false and only the ended layer shows.
    val actionOverlayVisible: MutableState<Boolean> =
        remember(userActionState.playerState.isEnded) {
            mutableStateOf(showActionOverlay && !userActionState.playerState.isEnded)
        }

    // Runs only when isAdsSkippable changes. Turning true hides the controls, and turning false
    // does not bring them back.
    LaunchedEffect(userActionState.playerState.isAdsSkippable) {
        if (userActionState.playerState.isAdsSkippable)
            actionOverlayVisible.value = false
    }

    // Hides a visible overlay right away, otherwise shows it for a limited time.
    fun onSetVisibility(delayVisibility: Boolean = false) {
        // Only one job started here stays active, so an older job cannot overwrite the result of a
        // newer tap.
        visibilityJob?.cancel()
        visibilityJob = coroutine.launch {
            when {
                // A tap calls with false, so it shows hidden controls and hides shown ones. The
                // seek bar calls with true, which always takes this branch and starts the timed
                // display again even when the controls are already visible.
                delayVisibility || !actionOverlayVisible.value -> {
                    actionOverlayVisible.setDelaySet(REPLAY_PLAYER_OVERLAY_VISIBILITY_DURATION, true)
                }
                else -> actionOverlayVisible.value = false
            }
        }
    }

    // pointerInput below is keyed only by userActionState, so its gesture coroutine outlives
    // recompositions; reading through this updated state makes taps call the newest
    // onSetVisibility, bound to the current visibility state.
    val onTapUpdate by rememberUpdatedState(newValue = ::onSetVisibility)

    Box(
        modifier = modifier
            .fillMaxSize()
            .then(
                if (!userActionState.playerState.isAdsSkippable) {
                    // Taps are not listened for while isAdsSkippable is true, so the controls
                    // cannot be toggled then. A double tap toggles them just like a single tap.
                    Modifier.pointerInput(userActionState) {
                        detectTapGestures(
                            onDoubleTap = { onTapUpdate(false) },
                            onTap = { onTapUpdate(false) }
                        )
                    }
                } else Modifier
            )
    ) {
        // Children of the Box are drawn in order, so the ended layer sits under the action layer.
        PlayerEndedOverlay(
            isEnded = userActionState.playerState.isEnded,
            thumbnail = thumbnail,
            title = title,
            userActionState = userActionState,
            onCloseTapped = onCloseTapped
        )
        PlayerActionOverlay(
            actionOverlayVisible = actionOverlayVisible,
            modifier = modifier,
            userActionState = userActionState,
            onPictureInPictureTapped = onPictureInPictureTapped,
            onChangeOrientationTapped = onChangeOrientationTapped,
            onSetVisibility = ::onSetVisibility,
            onCloseTapped = onCloseTapped
        )
    }
}

/**
 * Declared on BoxScope so its default modifier can pin the close button to the top start corner of
 * whichever Box calls it.
 */
@Composable
fun BoxScope.CloseAction(
    modifier: Modifier = Modifier
        .align(Alignment.TopStart)
        .padding(8.dp),
    onCloseTapped: () -> Unit
) {
    OhoFloatingButton(
        modifier = modifier,
        imageVector = Icons.Rounded.Close,
        type = FabShadowSmallButtonType,
        onClick = { onCloseTapped() }
    )
}


/**
 * Fades in while isEnded is true. It shows the thumbnail under a dark layer, with close, an
 * optional title and a replay button on top.
 */
@Composable
private fun PlayerEndedOverlay(
    isEnded: Boolean,
    modifier: Modifier = Modifier,
    thumbnail: Uri? = null,
    title: String? = null,
    userActionState: PlayerUserActionState,
    onCloseTapped: () -> Unit
) {
    AnimatedVisibility(
        visible = isEnded,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        
        val thumbnailModifier = Modifier.fillMaxSize()
        Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {

            // With no thumbnail, the dark layer is drawn over whatever is behind the overlay.
            if (thumbnail != null) {
                HideOnPreview("Replay Thumbnail", thumbnailModifier) {
                    PlayerEndedThumbnail(
                        thumbnail = thumbnail, imageModifier = thumbnailModifier
                    )
                }
            }

            // Drawn after the thumbnail, so this 70% dark layer covers it and keeps the white text
            // readable.
            Box(modifier = Modifier
                .fillMaxSize()
                .background(Colors.Gray.greyScale1000.copy(alpha = 0.7f)),
                contentAlignment = Alignment.TopStart) {

                CloseAction(
                    onCloseTapped = onCloseTapped
                )

                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val textModifier = Modifier.padding(vertical = 16.dp)
                    // The "you just watched" line and the title are shown together or not at all;
                    // the replay button is always shown.
                    if (title != null) {
                        Text(
                            text = stringResource(R.string.replay_overlay_you_just_watched),
                            modifier = textModifier,
                            color = Color.White,
                            style = OhoTextStyle.Heading.title3
                        )
                        GradientBorderedText(
                            text = title,
                            style = OhoTextStyle.Heading.largeTitle,
                            modifier = Modifier.padding(bottom = 12.dp)
                        )
                    }
                    // Replay goes straight to the player state instead of through a callback, so
                    // this button needs no handling from the caller.
                    OhoButton(
                        text = stringResource(R.string.replay_overlay_replay),
                        type = ShadowButtonType, modifier = textModifier,
                        leadingIcon = painterResource(R.drawable.ic_play_again),
                        onClick = {
                            userActionState.playerState.resetAnPlay()
                        }
                    )
                }

            }
        }
    }
}


/**
 * Draws the playback controls while actionOverlayVisible is true; onSetVisibility is the parent's
 * function, passed in so that seeking keeps the controls visible.
 */
@Composable
private fun PlayerActionOverlay(
    actionOverlayVisible: MutableState<Boolean>,
    modifier: Modifier,
    userActionState: PlayerUserActionState,
    onPictureInPictureTapped: () -> Unit,
    onChangeOrientationTapped: () -> Unit,
    onSetVisibility: (Boolean) -> Unit,
    onCloseTapped: () -> Unit
) {

    // Rewind and forward run in coroutines from this scope instead of on the click itself.
    val coroutine = rememberCoroutineScope()
    val isAdsPlaying = userActionState.playerState.isAdsPlaying
    AnimatedVisibility(
        visible = actionOverlayVisible.value,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // While an ad plays, the background stays undimmed and only the close button is drawn.
        Box(
            modifier
                .fillMaxSize()
                .then(
                    if (isAdsPlaying) Modifier
                    else Modifier.background(Color.Black.copy(alpha = 0.5f))
                )
                .padding(8.dp)
        ) {
            CloseAction(
                onCloseTapped = onCloseTapped
            )
            if (!isAdsPlaying) {
                MiddleControls(
                    modifier = Modifier.align(Alignment.Center),
                    showPlayButton = !userActionState.playerState.isPlaying,
                    onPlayPauseTapped = { userActionState.onPressPlayPause() },
                    onReplay10Tapped = { coroutine.launch { userActionState.fastRewind() } },
                    onForward10Tapped = { coroutine.launch { userActionState.fastForward() } },
                )
                Row(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    TopControls(
                        onPictureInPictureTapped = onPictureInPictureTapped,
                        onChangeOrientationTapped = onChangeOrientationTapped
                    )
                }
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each progress update calls onSetVisibility(true), which restarts the timed
                    // display, so the controls do not hide during a drag.
                    SeekBar(
                        userActionState = userActionState,
                        onProgressUpdate = { onSetVisibility(true) }
                    )
                }
            }
        }
    }
}

/**
 * Callbacks are optional; a null one makes its button do nothing when tapped.
 */
@Composable
private fun MiddleControls(
    modifier: Modifier = Modifier,
    showPlayButton: Boolean,
    onPlayPauseTapped: (() -> Unit)? = null,
    onReplay10Tapped: (() -> Unit)? = null,
    onForward10Tapped: (() -> Unit)? = null
) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        OhoFloatingButton(
            iconId = R.drawable.ic_replay10, type = FabShadowSmallButtonType,
            onClick = { onReplay10Tapped?.invoke() },
        )
        OhoFloatingButton(
            imageVector = if (showPlayButton)
                Icons.Rounded.PlayArrow else Icons.Rounded.Pause,
            type = FabShadowButtonType,
            onClick = { onPlayPauseTapped?.invoke() },
        )
        OhoFloatingButton(
            iconId = R.drawable.ic_forward_10, type = FabShadowSmallButtonType,
            onClick = { onForward10Tapped?.invoke() }
        )

    }

}


@Composable
private fun TopControls(
    modifier: Modifier = Modifier,
    onPictureInPictureTapped: () -> Unit,
    onChangeOrientationTapped: () -> Unit
) {
    // Arrangement.End pushes both buttons to the top end, away from the close button at the top
    // start.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        OhoFloatingButton(
            iconId = R.drawable.ic_player_picture_in_picture, type = FabShadowSmallButtonType,
            onClick = { onPictureInPictureTapped() }
        )
        OhoFloatingButton(
            iconId = R.drawable.ic_player_rotate, type = FabShadowSmallButtonType,
            onClick = { onChangeOrientationTapped() }
        )
    }
}

/**
 * Renders the overlay preview inside PreviewAppContext.
 */
@Preview
@Composable
private fun PreviewReplayPlayerOverlay() {
    PreviewAppContext { ComposableSingletonsReplayPlayerOverlayKt.lambda_1() }
}

/**
 * Preview sized for landscape, 728 by 400 dp.
 */
@Preview(name = "Landscape", widthDp = 728, heightDp = 400)
@Composable
private fun PreviewReplayPlayerEndedOverlayLandscape() {
    PreviewAppContext { ComposableSingletonsReplayPlayerOverlayKt.lambda_2() }
}

/**
 * Preview sized for portrait, 400 by 728 dp.
 */
@Preview(name = "Portrait", widthDp = 400, heightDp = 728)
@Composable
private fun PreviewReplayPlayerEndedOverlayPortrait() {
    PreviewAppContext { ComposableSingletonsReplayPlayerOverlayKt.lambda_3() }
}
