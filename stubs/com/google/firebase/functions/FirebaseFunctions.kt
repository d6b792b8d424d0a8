// Stand-in for Cloud Functions for Firebase's callable client (not served here). The app's own
// backend cannot be had either, so a call does not leave the process: CallableBackend runs the
// named function at once, on the caller's thread, as the signed-in Auth user, and the task it
// returns is already finished. A refusal fails the task with FirebaseFunctionsException whose
// message is the backend's error code (e.g. "CONFLICT_NICKNAME_ALREADY_USED").
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseException

class FirebaseFunctions private constructor() {

    fun getHttpsCallable(name: String): HttpsCallableReference = HttpsCallableReference(name)

    companion object {
        private val shared by lazy { FirebaseFunctions() }

        @JvmStatic
        fun getInstance(): FirebaseFunctions = shared
    }
}

val Firebase.functions: FirebaseFunctions
    get() = FirebaseFunctions.getInstance()

class HttpsCallableReference internal constructor(private val name: String) {

    /** [data] is the function's argument map, as the app's functions take one. */
    fun call(data: Any?): Task<HttpsCallableResult> =
        try {
            @Suppress("UNCHECKED_CAST")
            Tasks.forResult(HttpsCallableResult(CallableBackend.run(name, data as? Map<String, Any?> ?: emptyMap())))
        } catch (e: FirebaseFunctionsException) {
            Tasks.forException(e)
        }
}

class HttpsCallableResult internal constructor(val data: Any?)

class FirebaseFunctionsException internal constructor(message: String) : FirebaseException(message)
