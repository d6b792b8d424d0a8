package com.tortelio.app.ui.feature.live

import com.tortelio.app.data.model.polls.LivePoll
import com.tortelio.app.domain.GetPollUseCase

/** Loads the current state of the given poll by its id. */
internal class VerifiedPollRequest(
    private val viewModel: LiveViewModel,
    private val poll: LivePoll,
) {
    /**
     * Only the given poll's id goes into the request; its other fields are not used.
     */
    suspend fun load(): LivePoll? =
        viewModel.getPollUseCase.invoke(GetPollUseCase.Input(poll.id))
}
