/*
 * Draws a tap-toggled control layer over a live player: a half-transparent black scrim with
 * picture-in-picture and rotate buttons at the top end and a live badge at the bottom start.
 * LivePlayerOverlay owns the visibility state and a tap handler on its full-size Box. Each tap
 * launches a coroutine in the composition's scope that hides the layer if it is shown, or calls
 * setDelaySet with the visibility duration if it is hidden. The button callbacks pass straight
 * through TopControls to the caller.
 */
package com.tortelio.app.ui.components.player.ui.live

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.tortelio.app.R
import com.tortelio.app.ui.components.player.state.PlayerUserActionState
import com.tortelio.app.ui.components.player.state.rememberPreviewPlayerUserActionState
import com.tortelio.app.ui.components.player.utils.PreviewAppContext
import com.tortelio.app.ui.components.player.utils.setDelaySet
import com.tortelio.app.ui.designSystem.FabShadowSmallButtonType
import com.tortelio.app.ui.designSystem.OhoFloatingButton
import com.tortelio.app.ui.feature.live.LiveIcon

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Milliseconds passed as the delay to setDelaySet when a tap reveals the overlay; 5000L is five
 * seconds.
 */
const val LIVE_PLAYER_OVERLAY_VISIBILITY_DURATION = 5000L

@Composable
fun LivePlayerOverlay(
    userActionState: PlayerUserActionState,
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    pictureInPictureEnabled: Boolean = true,
    onPictureInPictureTapped: () -> Unit = {},
    onChangeOrientationTapped: () -> Unit = {}
) {
    val coroutineScope = rememberCoroutineScope()
    // Holds the coroutine from the latest tap so that the next tap can cancel it before starting
    // its own.
    var showJob: Job? = remember { null }
    // Seeded from visible only on the first composition; later changes to the visible argument do
    // not reach this state, so only taps drive it afterwards.
    val visibleState =
        remember { mutableStateOf(visible.also { Timber.d("OHOPlayer LivePlayerOverlay visible = $it") }) }
    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(userActionState) {
                // Double tap and single tap run the same toggle, so either gesture shows or hides
                // the layer. Keying pointerInput on userActionState restarts this detector when
                // that object changes.
                detectTapGestures(
                    onDoubleTap = {
                        showJob?.cancel()
                        showJob = coroutineScope.launch {
                            Timber.d("OHOPlayer LivePlayerOverlay tapped")
                            if (visibleState.value) {
                                visibleState.value = false
                            } else {
                                visibleState.setDelaySet(
                                    delay = LIVE_PLAYER_OVERLAY_VISIBILITY_DURATION,
                                    initValue = true
                                )
                            }
                        }
                    },
                    onTap = {
                        showJob?.cancel()
                        showJob = coroutineScope.launch {
                            Timber.d("OHOPlayer LivePlayerOverlay tapped")
                            // A shown overlay is hidden at once by setting false. A hidden one
                            // goes to setDelaySet with 5000 ms and true.
                            if (visibleState.value) {
                                visibleState.value = false
                            } else {
                                visibleState.setDelaySet(
                                    delay = LIVE_PLAYER_OVERLAY_VISIBILITY_DURATION,
                                    initValue = true
                                )
                            }
                        }
                    }
                )
            }
    ) {
        // Fades the scrim and controls in and out as visibleState flips, rather than switching
        // them abruptly.
        AnimatedVisibility(
            visible = visibleState.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The scrim darkens the video to 50% black. TopEnd alignment puts TopControls in the
            // top right corner in left-to-right layouts.
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f))
                    .padding(8.dp),
                contentAlignment = Alignment.TopEnd
            ) {
                TopControls(
                    pictureInPictureEnabled = pictureInPictureEnabled,
                    onPictureInPictureTapped = onPictureInPictureTapped,
                    onChangeOrientationTapped = onChangeOrientationTapped
                )
                // Runs in this BoxScope, so it can align itself to the bottom start on its own,
                // apart from the Box's TopEnd default.
                BottomControls()
            }
        }
    }
}

@Composable
private fun TopControls(
    modifier: Modifier = Modifier,
    pictureInPictureEnabled: Boolean = true,
    onPictureInPictureTapped: () -> Unit,
    onChangeOrientationTapped: () -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // The picture-in-picture button is left out entirely when it is disabled, so the rotate
        // button then sits alone at the end.
        if (pictureInPictureEnabled) {
            OhoFloatingButton(
                iconId = R.drawable.ic_player_picture_in_picture,
                type = FabShadowSmallButtonType,
                onClick = { onPictureInPictureTapped() }
            )
        }
        OhoFloatingButton(
            iconId = R.drawable.ic_player_rotate,
            type = FabShadowSmallButtonType,
            onClick = { onChangeOrientationTapped() }
        )
    }
}

@Composable
private fun BoxScope.BottomControls() {
    LiveIcon(
        modifier = Modifier
            .align(Alignment.BottomStart)
            .padding(8.dp)
    )
}

/**
 * Keeps the default visible = false, so the overlay starts hidden until it is tapped in
 * interactive mode.
 */
@Preview
@Composable
private fun PreviewLivePlayerOverlay() {
    PreviewAppContext {
        LivePlayerOverlay(
            modifier = Modifier.fillMaxSize(),
            userActionState = rememberPreviewPlayerUserActionState()
        )
    }
}
