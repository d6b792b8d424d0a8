/*
 * Models a loading, success or error state; each holds an optional last-known value, and errors
 * may also hold the exception.
 */
package com.tortelio.app.data.dataSources.common

sealed interface SaveableResult<out T> {
    data class Loading<T>(
        override val data: T? = null,
    ) : SaveableResult<T>

    data class Success<T>(
        override val data: T? = null,
    ) : SaveableResult<T>

    data class Error<T>(
        override val data: T? = null,
        val e: Exception? = null,
    ) : SaveableResult<T>

    val data: T?
}
