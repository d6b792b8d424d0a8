/*
 * Pulses a Compose MutableState: it sets a start value, waits, then sets an end value, and calls
 * the optional callback after each write. A Boolean form derives the end value by flipping the
 * start value.
 */
package com.tortelio.app.ui.components.player.utils

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun <T> MutableState<T>.setDelaySet(
    startValue: T,
    endValue: T,
    delayMillis: Long,
    cancellable: Boolean = true,
    onChanged: ((T) -> Unit)? = null
) {
    // When cancellable, cancelling during the delay skips the end write, which leaves the state at
    // startValue.
    if (cancellable) {
        setAndDelay(this, startValue, onChanged, delayMillis)

        value = endValue
        onChanged?.invoke(value)
    } else {
        // NonCancellable lets the delay run to completion even if the calling coroutine is
        // cancelled.
        withContext(NonCancellable) {
            try {
                setAndDelay(this@setDelaySet, startValue, onChanged, delayMillis)
            } finally {
                // The end value is applied even if the delay fails
                value = endValue
                onChanged?.invoke(value)
            }
        }
    }
}

/**
 * For example, initValue true sets true, waits delay milliseconds, then sets false.
 */
suspend fun MutableState<Boolean>.setDelaySet(
    delay: Long,
    initValue: Boolean,
    cancellable: Boolean = true,
    onChanged: ((Boolean) -> Unit)? = null
) = setDelaySet(
    startValue = initValue,
    endValue = !initValue,
    delayMillis = delay,
    cancellable = cancellable,
    onChanged = onChanged
)

private suspend fun <T> setAndDelay(
    state: MutableState<T>,
    value: T,
    onChanged: ((T) -> Unit)?,
    delayMillis: Long
) {
    state.value = value
    onChanged?.invoke(state.value)
    delay(delayMillis)
}
