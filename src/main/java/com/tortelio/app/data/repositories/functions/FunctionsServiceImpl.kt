package com.tortelio.app.data.repositories.functions

import com.google.firebase.Firebase
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.functions
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class FunctionsServiceImpl @Inject constructor() : FunctionsService {

    private val functions = Firebase.functions

    /**
     * Only the backend's refusals become a failed Result; any other exception (a result the parser
     * cannot read, a cancelled coroutine) reaches the caller.
     */
    override suspend fun <R> call(function: LookrFunction<R>): Result<R> =
        try {
            val data = functions.getHttpsCallable(function.name).call(function.body).await().data
            Result.success(function.parser.parse(data))
        } catch (e: FirebaseFunctionsException) {
            Timber.e(e, "Function ${function.name} refused")
            Result.failure(e)
        }
}
