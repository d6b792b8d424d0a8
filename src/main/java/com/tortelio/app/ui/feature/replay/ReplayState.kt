/*
 * Wraps the replay view data that ReplayView reads as its state.
 */
package com.tortelio.app.ui.feature.replay

data class ReplayState(
    val data: ReplayViewData
)
