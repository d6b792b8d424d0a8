/*
 * Poll countdown contract: start the timer, reset it when finished, and read its state during
 * composition.
 */
package com.tortelio.app.ui.feature.live.pollProgress

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel

internal abstract class AbstractPollProgressViewModel : ViewModel() {
    abstract fun startTimer()
    abstract fun onTimerFinished()

    @Composable
    abstract fun getState(): PollProgressViewModel.State
}
