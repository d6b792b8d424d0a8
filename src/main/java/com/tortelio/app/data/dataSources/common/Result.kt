/*
 * Wraps a value in a loading, success or error state and provides helpers that read or reshape
 * those states in flows. Producers emit Result values, and the helpers do one of two things. Some
 * keep the state and transform only Success data. Others collapse Loading and Error into a
 * default, which the NotNull variants then filter out when it is null.
 */
package com.tortelio.app.data.dataSources.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data object Error : Result<Nothing>()
    data object Loading : Result<Nothing>()

    override fun toString(): String = when (this) {
        is Success -> "Success[data=$data]"
        is Error -> "Error"
        Loading -> "Loading"
    }
}

fun <T> Result<out T>.isError(): Boolean = (this is Result.Error)
fun <T> Result<out T>.isSuccess(): Boolean = (this is Result.Success)
fun <T> Result<out T>.isLoading(): Boolean = (this is Result.Loading)
/**
 * Unlike isSuccess, this is false for a Success whose data is null.
 */
val Result<*>.succeeded get() = ((this is Result.Success) && (data != null))

fun <T> Result<out T>.successOr(fallback: T): T {
    // The fallback also replaces null data, so Success(null).successOr(5) gives 5.
    return (this as? Result.Success<T>)?.data ?: fallback
}

val <T> Result<out T>.data: T? get() = (this as? Result.Success)?.data

fun <T, R> Flow<Result<out T>>.mapResultValue(
    defaultValue: R? = null,
    transform: (value: T) -> R
): Flow<R?> = map { result ->
    when (result) {
        // Neither state calls transform; both yield defaultValue, which is null unless given.
        Result.Loading, Result.Error -> defaultValue
        is Result.Success -> transform.invoke(result.data)
    }
}

/**
 * With the null default, Loading and Error items are dropped and only transformed Success values
 * pass.
 */
fun <T, R : Any> Flow<Result<out T>>.mapResultNotNullValue(
    defaultValue: R? = null,
    transform: (value: T) -> R
): Flow<R> = mapResultValue(defaultValue, transform).filterNotNull()

fun <T> Flow<Result<out T>>.resultValue(
    defaultValue: T? = null
): Flow<T?> = map { result ->
    when (result) {
        Result.Loading, Result.Error -> defaultValue
        is Result.Success -> result.data
    }
}

fun <T : Any> Flow<Result<out T>>.resultNotNullValue(
    defaultValue: T? = null
): Flow<T> = resultValue(defaultValue).filterNotNull()

fun <T, R> Flow<Result<out T>>.mapResult(
    transform: (value: T) -> R
): Flow<Result<R>> = map { result ->
    when (result) {
        Result.Error -> Result.Error
        Result.Loading -> Result.Loading
        is Result.Success -> Result.Success(transform.invoke(result.data))
    }
}

fun <T, R> Flow<Result<out T>>.flatmapResult(
    transform: suspend (T) -> Flow<Result<R>>
): Flow<Result<R>> = flatMapLatest { result ->
    when (result) {
        Result.Error -> flow { emit(Result.Error) }
        Result.Loading -> flow { emit(Result.Loading) }
        is Result.Success -> transform.invoke(result.data)
    }
}
