/*
 * Collapses a Result<Boolean> to false on failure and to its value otherwise.
 */
package com.tortelio.app.extensions

fun Result<Boolean>.boolean(): Boolean {
    return if (isFailure) false else getOrThrow()
}
