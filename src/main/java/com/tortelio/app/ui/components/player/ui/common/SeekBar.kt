/*
 * Draws a media seek bar: a progress track, an optional position/duration label and an optional
 * circular thumb, all driven by horizontal drag and tap gestures. SeekGestureHandler measures its
 * width, turns pointer x positions into fractions of that width and reports each one with a flag
 * saying whether a drag is still going. SeekBar keeps a local preview fraction while the flag is
 * true, and on release it converts the fraction into milliseconds and calls seekTo. ProgressCircle
 * places the thumb using the same measured width, so the thumb lines up with where the finger is.
 */
package com.tortelio.app.ui.components.player.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.tortelio.app.ui.components.player.state.PlayerState
import com.tortelio.app.ui.components.player.state.PlayerUserActionState
import com.tortelio.app.ui.components.player.state.rememberPreviewPlayerUserActionState
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.ProgressBar
import com.tortelio.app.ui.old.formatMillis

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

@Composable
fun SeekBar(
    userActionState: PlayerUserActionState,
    modifier: Modifier = Modifier,
    timeVisible: Boolean = true,
    circleVisible: Boolean = true,
    onProgressUpdate: (() -> Unit)? = null,
) {
    // Null means the bar shows the player's real progress. A non-null value overrides that during
    // a drag, so the bar follows the finger without a seek on every move event.
    var previewProgress: Float? by remember { mutableStateOf(null) }

    // The remember is keyed on both inputs, so the derived value is rebuilt whenever the preview
    // or the player progress changes. A drag value always takes precedence over the player's
    // progress.
    val shownProgress by remember(
        previewProgress,
        userActionState.playerState.progress,
    ) {
        derivedStateOf {
            previewProgress ?: userActionState.playerState.progress
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth(),
    ) {
        // A dragging report only updates the preview. A non-dragging report clears the preview and
        // commits the seek, so the shown progress falls back to the player state after release.
        SeekGestureHandler(
            onProgressUpdate = { progress: Float?, dragging: Boolean ->
                Timber.d("OHOPlayer Seek $progress")
                if (dragging) {
                    previewProgress = progress
                } else {
                    previewProgress = null
                    progress?.let {
                        // The fraction is scaled by the duration. For example, 0.25 of a 5000 ms
                        // track truncates to seekTo(1250).
                        userActionState.seekTo((it * userActionState.playerState.durationMillis).toLong())
                    }
                }
                onProgressUpdate?.invoke()
            },
            modifier = Modifier,
        ) { (width: Dp, _: Dp) ->
            Column(Modifier.padding(bottom = 8.dp)) {
                // The time label sits right-aligned above the track and is skipped entirely when
                // hidden.
                if (timeVisible) {
                    Row(
                        Modifier.fillMaxWidth(),
                        Arrangement.End,
                    ) {
                        SeekTime(userActionState.playerState)
                    }
                }
                Box(
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // The track and the thumb read the same shownProgress, so both move together
                    // while dragging.
                    ProgressBar(shownProgress)
                    if (circleVisible) {
                        // The width comes from the gesture handler's constraints, which keeps the
                        // thumb offset consistent with how tap and drag positions are normalised.
                        ProgressCircle(trackWidth = width, progress = shownProgress)
                    }
                }
            }
        }
    }
}

@Composable
private fun SeekTime(
    state: PlayerState,
    modifier: Modifier = Modifier,
) {
    // The label string is rebuilt only when the position or the duration changes, not on every
    // recomposition.
    val currentTime = remember(state.positionMillis, state.durationMillis) {
        "${state.positionMillis.formatMillis()} / ${state.durationMillis.formatMillis()}"
    }
    Text(
        modifier = modifier.padding(vertical = 8.dp).wrapContentHeight(),
        text = currentTime,
        color = Color.White,
    )
}

/**
 * 一个通用的、处理进度条拖动和点击手势的复合组件。
 *
 * @param onProgressUpdate 一个回调，当进度更新时触发，提供按轨道宽度归一化的进度值以及是否仍在拖动。
 * @param modifier 应用于此组件根容器的修饰符。
 * @param content 组件的可组合内容，将被渲染在中心。
 */
@Composable
private fun SeekGestureHandler(
    onProgressUpdate: (progress: Float, dragging: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(Pair<Dp, Dp>) -> Unit,
) {
    // This holds the last dragged fraction apart from SeekBar's own preview, so the end of a drag
    // can report that value again with dragging set to false.
    var previewProgress: Float? by remember { mutableStateOf(null) }
    BoxWithConstraints(modifier) {
        val density = LocalDensity.current
        // Pointer x coordinates are in pixels, so the width is converted to match. With a width of
        // 300 px, a touch at x = 75 gives a fraction of 0.25.
        val trackWidthPx = with(density) { maxWidth.toPx() }
        // The pointerInput block restarts only when its keys change. Reading the callback through
        // this holder lets a long-running gesture loop always call the latest lambda.
        val updatedOnTap = rememberUpdatedState(onProgressUpdate)

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .pointerInput(updatedOnTap, trackWidthPx) {
                    // Drag and tap detection never return, so each runs in its own coroutine
                    coroutineScope {
                        launch {
                            // Each drag move is clamped to the range 0 to 1, so dragging past
                            // either end pins at 0 or 1. The change's pressed state is passed
                            // along as the dragging flag.
                            detectHorizontalDragGestures(
                                onDragStart = {
                                    Timber.d("OHOPlayer seek onDragStart $it")
                                },
                                onDragEnd = {
                                    Timber.d("OHOPlayer seek onDragEnd $previewProgress")
                                    previewProgress?.also {
                                        // Ending a drag sends the final fraction as a release,
                                        // which makes SeekBar seek there. The stored value is then
                                        // cleared before the next gesture.
                                        updatedOnTap.value.invoke(it, false)
                                    }
                                    previewProgress = null
                                },
                                onDragCancel = {
                                    Timber.d("OHOPlayer seek onDragEnd $previewProgress")
                                    previewProgress?.also {
                                        // A cancelled drag also commits its last fraction as a
                                        // release.
                                        updatedOnTap.value.invoke(it, false)
                                    }
                                },
                                onHorizontalDrag = { change, _ ->
                                    val progress = (change.position.x / trackWidthPx).coerceIn(0f, 1f)
                                    Timber.d("OHOPlayer seek onHorizontalDrag $progress")
                                    previewProgress = progress
                                    updatedOnTap.value.invoke(progress, change.pressed)
                                },
                            )
                        }
                        launch {
                            // A tap is reported straight away as a release, so SeekBar seeks
                            // without showing a preview first.
                            detectTapGestures(
                                onTap = { offset ->
                                    Timber.d("OHOPlayer seek tap $offset")
                                    val progress = (offset.x / trackWidthPx)
                                    updatedOnTap.value.invoke(
                                        progress,
                                        false,
                                    )
                                },
                            )
                        }
                    }
                },
            contentAlignment = Alignment.Center,
            content = { content(this@BoxWithConstraints.maxWidth to this@BoxWithConstraints.maxHeight) },
        )
    }
}

@Composable
private fun ProgressCircle(
    modifier: Modifier = Modifier,
    trackWidth: Dp,
    progress: Float,
    diameter: Dp = 12.dp,
    color: Color = Colors.Secondary.red,
) {
    // Subtracting half the diameter centres the circle on the progress point. For example, a 200
    // dp track at 0.5 with a 12 dp circle gives 100 − 6 = 94 dp.
    val offsetX = trackWidth * progress - (diameter / 2)
    Box(
        modifier
            .size(diameter)
            .offset(
                x = offsetX,
            )
            .clip(CircleShape)
            .background(color = color),
    ) {
    }
}

@Preview
@Composable
private fun PreviewSeekBar() {
    // Renders the bar with the default visibility flags over a preview user-action state.
    SeekBar(
        rememberPreviewPlayerUserActionState(
            5000L,
            1000L,
        ),
    )
}
