// Stand-in for Firebase Authentication (not served here): a sign-in service kept in this process.
// Email/password accounts live in memory (nothing is sent anywhere, no reset mail goes out).
// Failures come as FirebaseAuthException with the service's error codes: ERROR_INVALID_EMAIL,
// ERROR_EMAIL_ALREADY_IN_USE, ERROR_WEAK_PASSWORD (fewer than 6 characters), ERROR_USER_NOT_FOUND,
// ERROR_WRONG_PASSWORD; an empty email or password is refused with IllegalArgumentException.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseException
import java.util.UUID

class FirebaseAuth private constructor() {

    /** Accounts by uid. */
    internal val accounts = LinkedHashMap<String, FirebaseUser>()

    /**
     * Kept only in this object, so each new process starts signed out, unlike Firebase, which
     * restores the signed-in user from disk.
     */
    var currentUser: FirebaseUser? = null
        private set

    /**
     * The returned Task is already complete, unlike Firebase, whose tasks finish later once the
     * service answers.
     */
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> =
        task(email, password) {
            ensure(isEmail(email), "ERROR_INVALID_EMAIL", "The email address is badly formatted.")
            ensure(find(email) == null, "ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.")
            ensure(password.length >= 6, "ERROR_WEAK_PASSWORD", "The password must be 6 characters long or more.")
            val user = FirebaseUser(this, UUID.randomUUID().toString().replace("-", "").take(28), email, password)
            accounts[user.uid] = user
            currentUser = user
            AuthResult(user)
        }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> =
        task(credential.email, credential.password) {
            ensure(isEmail(credential.email), "ERROR_INVALID_EMAIL", "The email address is badly formatted.")
            val user = find(credential.email)
            ensure(user != null, "ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.")
            ensure(user!!.password == credential.password, "ERROR_WRONG_PASSWORD", "The password is invalid.")
            currentUser = user
            AuthResult(user)
        }

    /** Checks that the account exists; no mail is sent. */
    fun sendPasswordResetEmail(email: String): Task<Void> =
        task(email) {
            ensure(isEmail(email), "ERROR_INVALID_EMAIL", "The email address is badly formatted.")
            ensure(find(email) != null, "ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.")
            null
        }

    fun signOut() {
        synchronized(this) { currentUser = null }
    }

    internal fun find(email: String) = accounts.values.find { it.email.equals(email, ignoreCase = true) }

    internal fun isEmail(email: String) = Regex("""[^@\s]+@[^@\s]+\.[^@\s]+""").matches(email)

    internal fun ensure(ok: Boolean, code: String, message: String) {
        if (!ok) throw FirebaseAuthException(code, message)
    }

    /** Runs [block] under the service's lock as a finished task: its result, or its failure. */
    internal fun <T> task(vararg required: String, block: () -> T?): Task<T> {
        require(required.all { it.isNotEmpty() }) { "Given String is empty or null" }
        return try {
            Tasks.forResult<T>(synchronized(this) { block() })
        } catch (e: FirebaseAuthException) {
            Tasks.forException(e)
        }
    }

    companion object {
        private val shared by lazy { FirebaseAuth() }

        /**
         * Needs no initialized FirebaseApp, unlike Firebase, whose getInstance throws
         * IllegalStateException without one.
         */
        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()

class FirebaseUser internal constructor(
    private val auth: FirebaseAuth,
    val uid: String,
    email: String,
    internal val password: String
) {
    var email: String? = email
        private set

    // Never asks for a recent sign-in, unlike Firebase, whose updateEmail and delete can fail with
    // FirebaseAuthRecentLoginRequiredException.
    fun updateEmail(email: String): Task<Void> =
        auth.task(email) {
            auth.ensure(auth.isEmail(email), "ERROR_INVALID_EMAIL", "The email address is badly formatted.")
            auth.ensure(auth.find(email).let { it == null || it === this }, "ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.")
            this.email = email
            null
        }

    /** Removes the account and signs it out. */
    fun delete(): Task<Void> =
        auth.task {
            auth.accounts.remove(uid)
            if (auth.currentUser === this) auth.signOut()
            null
        }
}

class AuthResult internal constructor(val user: FirebaseUser?)

open class AuthCredential internal constructor(internal val email: String, internal val password: String)

object EmailAuthProvider {
    @JvmStatic
    fun getCredential(email: String, password: String): AuthCredential = AuthCredential(email, password)
}

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)
