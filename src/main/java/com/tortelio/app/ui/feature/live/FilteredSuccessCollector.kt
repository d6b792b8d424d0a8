/*
 * Passes a Result on to the wrapped collector only when isSuccess() holds; other results are
 * dropped without emitting anything downstream.
 */
package com.tortelio.app.ui.feature.live

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.dataSources.common.isSuccess
import kotlinx.coroutines.flow.FlowCollector

class FilteredSuccessCollector<T : Result<*>>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value.isSuccess()) collector.emit(value)
    }
}
