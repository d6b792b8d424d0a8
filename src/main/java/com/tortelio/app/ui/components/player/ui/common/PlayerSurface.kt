/*
 * Shows an ExoPlayer in Compose by inflating a Media3 PlayerView, wrapping it in a FrameLayout
 * inside AndroidView and binding the player to it. rememberPlayerView keeps one inflated view per
 * key, so the same view can move between containers. The factory detaches it from its old parent
 * before adding it. The update pass swaps in a different view when one is passed and reapplies the
 * resize mode and volume. onRelease unbinds the player. KeepScreenOn holds the window flag while
 * it stays in composition.
 */
package com.tortelio.app.ui.components.player.ui.common

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.tortelio.app.R
import com.tortelio.app.ui.components.common.findActivity

/**
 * Inflates with no root, so the caller must attach the view. The cast requires the layout's root
 * to be a PlayerView.
 */
fun Context.inflatePlayerView() =
    LayoutInflater.from(this).inflate(R.layout.media_player, null, false) as PlayerView

@Composable
fun rememberPlayerView(key: Any? = null) =
    LocalContext.current.let { ctx -> remember(key) { ctx.inflatePlayerView() } }

@Composable
fun PlayerSurface(
    modifier: Modifier = Modifier,
    view: PlayerView = rememberPlayerView(),
    player: ExoPlayer,
    muted: Boolean = false,
    loop: Boolean = false,
    resizeMode: @AspectRatioFrameLayout.ResizeMode Int = AspectRatioFrameLayout.RESIZE_MODE_FIT
) {
    val ctx = LocalContext.current
    AndroidView(
        factory = {
            val frameLayout = FrameLayout(ctx).apply {
                layoutParams =
                    FrameLayout.LayoutParams(-1, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
            }
            // Detach the shared view from any previous container before re-adding it
            (view.parent as FrameLayout?)?.removeAllViews()

            frameLayout.addView(
                initPlayerView(view, resizeMode, muted, loop, player).apply {
                    keepScreenOn = true
                }
            )
            frameLayout
        },

        modifier = modifier,
        update = {
            val playerView = it.getChildAt(0) as PlayerView
            if (playerView != view) {
                it.removeAllViews()
                // Unbinds the old view so it stops rendering this player.
                playerView.player = null
                it.addView(initPlayerView(view, resizeMode, muted, loop, player))
            }
            view.keepScreenOn = true
            view.resizeMode = resizeMode
            player.volume = if (muted) 0f else 1f
        },
        onRelease = {
            (it.getChildAt(0) as PlayerView?)?.apply {
                keepScreenOn = false
                this.player = null
            }
        }
    )
}

private fun initPlayerView(
    view: PlayerView,
    resizeMode: @AspectRatioFrameLayout.ResizeMode Int,
    muted: Boolean,
    loop: Boolean,
    player: ExoPlayer
) = view.apply {
    player.volume = if (muted) 0f else player.volume
    // REPEAT_MODE_ALL repeats the whole playlist, not just the current item.
    player.repeatMode = if (loop) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
    this.player = player
    // Controls are never shown.
    useController = false
    controllerAutoShow = false
    this.resizeMode = resizeMode
}

@Composable
fun KeepScreenOn() {
    val ctx = LocalContext.current
    DisposableEffect(Unit) {
        // With no Activity found, no flag is set or cleared.
        val window = ctx.findActivity()?.window
        window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
