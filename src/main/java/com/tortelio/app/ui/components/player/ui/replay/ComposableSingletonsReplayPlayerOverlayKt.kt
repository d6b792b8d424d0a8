package com.tortelio.app.ui.components.player.ui.replay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.tortelio.app.ui.components.player.state.rememberPreviewPlayerUserActionState

/**
 * One shared instance of each lambda lives in this object, so the same lambda object is returned
 * on every read.
 */
internal object `ComposableSingletons$ReplayPlayerOverlayKt` {
    /**
     * Starts at 500 of a 1000 duration, halfway through, so the overlay shows mid-playback. The
     * no-op onSeek is remembered so each recomposition passes the same instance.
     */
    @JvmField
    var lambda_1: @Composable () -> Unit = {
        val localState =
            rememberPreviewPlayerUserActionState(
                duration = 1000,
                initialPosition = 500,
            )
        val onSeek = remember {
            {}
        }
        ReplayPlayerOverlay(
            replayState = localState,
            isFavourite = true,
            title = "Le Récap du 24/07",
            onSeek = onSeek,
        )
    }

    /**
     * Uses previewMode instead of a duration and position. lambda_3 builds the same overlay.
     */
    @JvmField
    var lambda_2: @Composable () -> Unit = {
        val localState =
            rememberPreviewPlayerUserActionState(
                previewMode = true,
            )
        val onSeek = remember {
            {}
        }
        ReplayPlayerOverlay(
            replayState = localState,
            isFavourite = true,
            title = "Le récap du 24/07",
            onSeek = onSeek,
        )
    }

    @JvmField
    var lambda_3: @Composable () -> Unit = {
        val localState =
            rememberPreviewPlayerUserActionState(
                previewMode = true,
            )
        val onSeek = remember {
            {}
        }
        ReplayPlayerOverlay(
            replayState = localState,
            isFavourite = true,
            title = "Le récap du 24/07",
            onSeek = onSeek,
        )
    }

    /**
     * Returns the field's current value, so any reassignment of lambda_1 is what callers get.
     */
    fun `getLambda_1$com_tortelio_app_2_16_0_77__prodRelease`(): @Composable () -> Unit {
        return lambda_1
    }

    fun `getLambda_2$com_tortelio_app_2_16_0_77__prodRelease`(): @Composable () -> Unit {
        return lambda_2
    }

    fun `getLambda_3$com_tortelio_app_2_16_0_77__prodRelease`(): @Composable () -> Unit {
        return lambda_3
    }
}
