/*
 * Wraps a polls result flow so that each collector receives only successful results, by routing
 * every upstream emission through FilteredSuccessCollector.
 */
package com.tortelio.app.ui.feature.live

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.model.polls.LivePoll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredPollsFlow(private val upstream: Flow<Result<List<LivePoll>>>) : Flow<Result<List<LivePoll>>> {
    override suspend fun collect(collector: FlowCollector<Result<List<LivePoll>>>) {
        upstream.collect(FilteredSuccessCollector(collector))
    }
}
