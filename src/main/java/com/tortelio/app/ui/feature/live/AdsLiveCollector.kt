package com.tortelio.app.ui.feature.live

import kotlinx.coroutines.flow.FlowCollector

/** Updates the ads URI of the Live state; a LiveSelection state stays unchanged. */
internal class AdsLiveCollector(
    private val viewModel: LiveViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(isGooglePlay: Boolean) {
        // Only the ads URI changes; other Live view data is kept, and LiveSelection is returned
        // unchanged.
        viewModel.updateSuccessState { state ->
            when (state) {
                is LiveViewModelState.Live -> state.copy(
                    liveViewData = state.liveViewData.copy(adUri = LiveViewData.getAdsUri(isGooglePlay))
                )
                is LiveViewModelState.LiveSelection -> state
            }
        }
    }
}
