package com.tortelio.app.ui.feature.live

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.dataSources.common.data
import com.tortelio.app.data.model.polls.LivePoll
import kotlinx.coroutines.flow.FlowCollector

/** Shows the active poll once it has results and stops observing it when the poll has ended. */
internal class PollCollector(
    private val state: LiveViewModelState.Live,
    private val viewModel: LiveViewModel,
) : FlowCollector<Result<LivePoll?>> {
    override suspend fun emit(result: Result<LivePoll?>) {
        // Emissions without data are dropped.
        val poll = result.data ?: return
        // The showPoll check reads the state captured when this collector was built, not the
        // viewmodel's current state.
        if (poll.results != null && !state.liveViewData.showPoll) {
            viewModel.setActivePoll(poll)
            // The poll is shown on the current state, which may have changed since this collector
            // was built.
            viewModel.updateSuccessState { current ->
                if (current is LiveViewModelState.Live) {
                    current.copy(liveViewData = current.liveViewData.copy(showPoll = true))
                } else {
                    current
                }
            }
            // Cancelled only after an ended poll is shown, so its final results still display.
            if (poll.isEnded) viewModel.pollObserver?.cancel()
        }
    }
}
