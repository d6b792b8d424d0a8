/*
 * Wraps FirebaseAuth email-and-password operations behind AuthRepository, and keeps the last
 * accepted email and password in UserDao so that autoSignIn can replay them later as a credential.
 * Sign-in and account creation write those two values, disconnect and deleteAccount clear them,
 * and updateEmail replaces the email. The suspend methods await the Firebase Task and turn
 * failures into OhoException types. Known Firebase error codes become Auth subtypes through
 * handleAuthException, and any other failure becomes the exception named for that operation.
 */
package com.tortelio.app.data.repositories.auth

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.tortelio.app.data.database.UserDao
import com.tortelio.app.data.repositories.OhoException.Auth
import com.tortelio.app.data.repositories.OhoException.AutoSignIn
import com.tortelio.app.data.repositories.OhoException.CreateAccount
import com.tortelio.app.data.repositories.OhoException.DeleteAccount
import com.tortelio.app.data.repositories.OhoException.ResetPassword
import com.tortelio.app.data.repositories.OhoException.SignInUser
import com.tortelio.app.data.repositories.OhoException.UpdateEmail
import com.tortelio.app.models.User
import javax.inject.Inject
import kotlinx.coroutines.tasks.await

class AuthRepositoryImp @Inject constructor(
    private val auth: FirebaseAuth,
    private val userDao: UserDao,
) : AuthRepository {

    override suspend fun autoSignIn(): User {
        // This call sits outside the try, so a missing credential reaches the caller as AutoSignIn
        // directly rather than through the catch blocks below.
        val credentials = getCredentials() ?: throw AutoSignIn("email or password null")

        return try {
            val firebaseUser = auth.signInWithCredential(credentials).await().user
                ?: throw AutoSignIn("User null")
            User(firebaseUser.uid, firebaseUser.email ?: "")
        } catch (authException: FirebaseAuthException) {
            throw handleAuthException(authException) ?: AutoSignIn("Unknown Auth error")
        } catch (e: Exception) {
            // A null message becomes the literal text "null" through toString, so the wrapped
            // exception always carries a message.
            throw AutoSignIn(e.message.toString())
        }
    }

    override suspend fun signInUser(email: String, password: String): User {
        val credentials = EmailAuthProvider.getCredential(email, password)
        return try {
            val firebaseUser = auth.signInWithCredential(credentials).await().user
                ?: throw SignInUser("User null")
            // The pair is stored only after Firebase has accepted it, so autoSignIn never replays
            // credentials that failed here.
            userDao.apply {
                userEmail = email
                userPassword = password
            }
            User(firebaseUser.uid, firebaseUser.email ?: "")
        } catch (authException: FirebaseAuthException) {
            throw handleAuthException(authException) ?: SignInUser("Unknown Auth error")
        } catch (e: Exception) {
            throw SignInUser(e.message.toString())
        }
    }

    override suspend fun createAccount(email: String, password: String): User {
        return try {
            val firebaseUser = auth.createUserWithEmailAndPassword(email, password).await().user
                ?: throw CreateAccount("User not created")
            userDao.apply {
                userEmail = email
                userPassword = password
            }
            User(firebaseUser.uid, firebaseUser.email ?: "")
        } catch (authException: FirebaseAuthException) {
            throw handleAuthException(authException) ?: CreateAccount("Unknown Auth error")
        } catch (e: Exception) {
            throw CreateAccount(e.message.toString())
        }
    }

    override suspend fun updateEmail(email: String) {
        try {
            val credentials = getCredentials() ?: throw UpdateEmail("Credentials null")
            // Signs in again with the stored pair before changing the email, so the change runs on
            // a freshly authenticated user.
            val firebaseUser = auth.signInWithCredential(credentials).await().user
            firebaseUser?.updateEmail(email)?.await()
            userDao.userEmail = email
        } catch (authException: FirebaseAuthException) {
            throw handleAuthException(authException) ?: UpdateEmail("Unknown Auth error")
        } catch (e: IllegalArgumentException) {
            throw Auth.InvalidEmail()
        } catch (e: Exception) {
            throw UpdateEmail(e.message.toString())
        }
    }

    override suspend fun resetPassword(email: String) {
        try {
            auth.sendPasswordResetEmail(email).await()
        } catch (authException: FirebaseAuthException) {
            throw handleAuthException(authException) ?: ResetPassword("Unknown Auth error")
        } catch (e: IllegalArgumentException) {
            throw Auth.InvalidEmail()
        } catch (e: Exception) {
            throw ResetPassword(e.message.toString())
        }
    }

    override suspend fun deleteAccount() {
        try {
            // With no signed-in user, the safe calls skip the deletion, but the stored credentials
            // below are still cleared.
            auth.currentUser?.delete()?.await()
            userDao.apply {
                userEmail = null
                userPassword = null
            }
        } catch (authException: FirebaseAuthException) {
            throw handleAuthException(authException) ?: DeleteAccount("Unknown Auth error")
        } catch (e: Exception) {
            throw DeleteAccount(e.message.toString())
        }
    }

    override fun disconnect() {
        // Clearing the stored pair makes a later autoSignIn find no credentials and throw
        // AutoSignIn.
        userDao.userEmail = null
        userDao.userPassword = null
        auth.signOut()
    }


    private fun getCredentials(): AuthCredential? {
        val email = userDao.userEmail
        val password = userDao.userPassword
        // Null is returned only when both values are null; if just one is null, the !! below
        // throws NullPointerException.
        if (email == null && password == null) {
            return null
        }
        return EmailAuthProvider.getCredential(email!!, password!!)
    }

    private fun handleAuthException(authException: FirebaseAuthException): Auth? {
        // Codes not listed here give null, so each caller falls back to its own exception. For
        // example, "ERROR_WRONG_PASSWORD" yields BadCredentials, while any other code during
        // signInUser ends as SignInUser("Unknown Auth error").
        return when (authException.errorCode) {
            "ERROR_WRONG_PASSWORD" -> Auth.BadCredentials()
            "ERROR_EMAIL_ALREADY_IN_USE" -> Auth.EmailAlreadyUsed()
            "ERROR_INVALID_EMAIL" -> Auth.InvalidEmail()
            "ERROR_WEAK_PASSWORD" -> Auth.PasswordNotCorrect()
            else -> null
        }
    }
}
