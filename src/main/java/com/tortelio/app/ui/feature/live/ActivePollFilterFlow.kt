/*
 * Forwards to each collector only the Success values of an upstream flow of poll results and drops
 * every other Result variant.
 */
package com.tortelio.app.ui.feature.live

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.model.polls.LivePoll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only successful poll results. */
internal class ActivePollFilterFlow(
    private val upstream: Flow<Result<LivePoll?>>,
) : Flow<Result<LivePoll?>> {
    override suspend fun collect(collector: FlowCollector<Result<LivePoll?>>) {
        // Each collect call starts its own upstream collection.
        upstream.collect { result ->
            if (result is Result.Success) collector.emit(result)
        }
    }
}
