/*
 * Moves a SaveableResult between states while carrying its data forward, reads data out of
 * successes, and updates a MutableStateFlow of results by compare-and-set.
 */
package com.tortelio.app.data.dataSources.common

import kotlinx.coroutines.flow.MutableStateFlow

fun <T> SaveableResult<T?>.toLoading(): SaveableResult<T> = SaveableResult.Loading(data)

fun <T> SaveableResult<T>.toSuccess(block: (T?) -> T?): SaveableResult<T> =
    SaveableResult.Success(block(data))

fun <T> SaveableResult<T?>.toError(e: Exception?): SaveableResult<T> = SaveableResult.Error(data, e)

/**
 * Loading and Error yield null here, even when they carry data.
 */
fun <T> SaveableResult<T?>.getOrNull() = ((this as? SaveableResult.Success<T?>))?.data

fun <T> SaveableResult<T?>.isSuccessful() = this is SaveableResult.Success<T?>

inline fun <T> MutableStateFlow<SaveableResult<T>>.update(
    block: (SaveableResult<T>) -> SaveableResult<T>,
) {
    // Retry until the state is swapped without a concurrent change in between
    do {
        // compareAndSet swaps only if the flow still holds current; otherwise the loop reruns
        // block on the newer state.
        val current = value
    } while (!compareAndSet(current, block(value)))
}
