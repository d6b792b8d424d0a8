/*
 * Holds composable lambdas that render the replay feature for previews: ReplayView with the shared
 * mock data on its default tab or the Highlights tab, and ReplayScreen in its loading and error
 * states. Each lambda is a JvmField on the object, so it is created once when the object
 * initializes.
 */
package com.tortelio.app.ui.feature.replay

import androidx.compose.runtime.Composable
import com.tortelio.app.ui.utils.UiState

object ComposableSingletonsReplayScreen {
    /**
     * Uses ReplayView's default tab with the full mock data; lambda_2 and lambda_5 draw the same
     * content.
     */
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        ReplayView(
            state = ReplayState(data = previewMockData)
        )
    }

    @JvmField
    val lambda_2: @Composable () -> Unit = {
        ReplayView(
            state = ReplayState(data = previewMockData)
        )
    }

    /**
     * Highlights tab with the full mock data.
     */
    @JvmField
    val lambda_3: @Composable () -> Unit = {
        ReplayView(
            state = ReplayState(data = previewMockData),
            tabs = ReplayTabs.Highlights
        )
    }

    // Highlights tab preview with no highlights available
    @JvmField
    val lambda_4: @Composable () -> Unit = {
        ReplayView(
            state = ReplayState(data = previewMockData.copy(highlights = emptyList())),
            tabs = ReplayTabs.Highlights
        )
    }

    @JvmField
    val lambda_5: @Composable () -> Unit = {
        ReplayView(
            state = ReplayState(data = previewMockData)
        )
    }

    @JvmField
    val lambda_6: @Composable () -> Unit = { ReplayScreen(state = UiState.Loading) }

    @JvmField
    val lambda_7: @Composable () -> Unit = { ReplayScreen(state = UiState.Error()) }
}
