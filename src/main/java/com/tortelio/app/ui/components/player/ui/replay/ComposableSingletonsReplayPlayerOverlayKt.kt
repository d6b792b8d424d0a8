/*
 * Holds three composable lambdas, each of which builds a ReplayPlayerOverlay from a remembered
 * preview user-action state, a fixed title and an empty close callback, and exposes each one
 * through a getter. The lambdas share no state, and each composition gets its own state from
 * rememberPreviewPlayerUserActionState.
 */
package com.tortelio.app.ui.components.player.ui.replay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.tortelio.app.ui.components.player.state.rememberPreviewPlayerUserActionState

internal object ComposableSingletonsReplayPlayerOverlayKt {
    /**
     * Passes a duration of 1000 ms and a position of 500 ms, so the overlay starts halfway
     * through. The empty callback is remembered, so the same instance is kept across
     * recompositions.
     */
    @JvmField
    var lambda_1: @Composable () -> Unit = {
        val localState =
            rememberPreviewPlayerUserActionState(
                durationMillis = 1000,
                positionMillis = 500,
            )
        val onSeek = remember {
            {}
        }
        ReplayPlayerOverlay(
            userActionState = localState,
            title = "Le Récap du 24/07",
            onCloseTapped = onSeek,
        )
    }

    /**
     * Uses the preview state's defaults instead of a duration and position. lambda_3 builds the
     * same overlay.
     */
    @JvmField
    var lambda_2: @Composable () -> Unit = {
        val localState =
            rememberPreviewPlayerUserActionState()
        val onSeek = remember {
            {}
        }
        ReplayPlayerOverlay(
            userActionState = localState,
            title = "Le récap du 24/07",
            onCloseTapped = onSeek,
        )
    }

    @JvmField
    var lambda_3: @Composable () -> Unit = {
        val localState =
            rememberPreviewPlayerUserActionState()
        val onSeek = remember {
            {}
        }
        ReplayPlayerOverlay(
            userActionState = localState,
            title = "Le récap du 24/07",
            onCloseTapped = onSeek,
        )
    }

    /**
     * Each getter returns the field's current value, so reassigning one of these var fields
     * changes what later callers receive.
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
