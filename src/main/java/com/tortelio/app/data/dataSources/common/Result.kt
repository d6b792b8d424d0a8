package com.tortelio.app.data.dataSources.common

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    /**
     * Typed as Result<Nothing>, the single Error and Loading objects fit any Result<T>.
     */
    data object Error : Result<Nothing>()
    data object Loading : Result<Nothing>()

    override fun toString(): String = when (this) {
        is Success -> "Success[data=$data]"
        is Error -> "Error"
        Loading -> "Loading"
    }
}
