package com.tortelio.app.data.repositories.functions

/**
 * Calls the backend's callable functions. A refusal by the backend comes back as a failed Result
 * whose exception message is the backend's error code; the repositories map those codes.
 */
interface FunctionsService {
    suspend fun <R> call(function: LookrFunction<R>): Result<R>
}
