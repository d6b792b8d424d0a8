package com.tortelio.app.ui.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * What a screen shows: nothing yet, a loader, the data, or an error. Idle, Loading and Error carry
 * no data, so they fit a UiState of any type.
 */
sealed class UiState<out T> {
    data object Idle : UiState<Nothing>()

    data object Loading : UiState<Nothing>()

    /**
     * isRefreshing keeps the data on screen while a refresh runs; a new Success ends it.
     */
    data class Success<out T>(val value: T, val isRefreshing: Boolean = false) : UiState<T>()

    data class Error(val exception: Exception = Exception()) : UiState<Nothing>()
}

fun <T> UiState<T>.getOrNull(): T? = (this as? UiState.Success<T>)?.value

/**
 * Transforms the data of a Success and keeps its refresh flag; any other state is returned as it is.
 */
fun <T, R> UiState<T>.map(transform: (T) -> R): UiState<R> = when (this) {
    is UiState.Success -> UiState.Success(transform(value), isRefreshing)
    is UiState.Error -> this
    UiState.Loading -> UiState.Loading
    UiState.Idle -> UiState.Idle
}

/**
 * Draws the part that matches the state inside one box: content for Success (with its refresh
 * flag), onError for Error, onLoading for Loading. Idle draws nothing.
 */
@Composable
fun <T> AsView(
    state: UiState<T>,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(T, Boolean) -> Unit,
    onError: @Composable BoxScope.(Exception) -> Unit = ComposableSingletonsUiStateKt.lambda1,
    onLoading: @Composable BoxScope.() -> Unit = ComposableSingletonsUiStateKt.lambda2,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        when (state) {
            is UiState.Success -> content(state.value, state.isRefreshing)
            is UiState.Error -> onError(state.exception)
            UiState.Loading -> onLoading()
            UiState.Idle -> Unit
        }
    }
}

// Its own JVM name, since on the JVM the receiver is a first parameter like AsView's state.
@JvmName("AsViewOfState")
@Composable
fun <T> UiState<T>.AsView(
    modifier: Modifier = Modifier,
    data: @Composable BoxScope.(T, Boolean) -> Unit,
    error: @Composable BoxScope.(Exception) -> Unit = ComposableSingletonsUiStateKt.lambda1,
    loading: @Composable BoxScope.() -> Unit = ComposableSingletonsUiStateKt.lambda2,
) {
    AsView(state = this, modifier = modifier, content = data, onError = error, onLoading = loading)
}
