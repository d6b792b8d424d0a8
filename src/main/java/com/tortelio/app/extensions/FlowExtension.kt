/*
 * Collects a flow only while the app process is resumed and passes each new distinct value to the
 * callback. Collection restarts each time the app returns to the foreground, and cancelling the
 * returned Job stops it.
 */
package com.tortelio.app.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

fun <T> Flow<T>.launchCollectWhileAppInForeground(
    coroutineScope: CoroutineScope = ProcessLifecycleOwner.get().lifecycleScope,
    block: (T) -> Unit
): Job {
    val owner = ProcessLifecycleOwner.get()
    return coroutineScope.launch {
        owner.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
            // The distinct filter is rebuilt on every restart, so the first value after returning
            // to the foreground reaches block even if it is unchanged.
            distinctUntilChanged().collect(block)
        }
    }
}
