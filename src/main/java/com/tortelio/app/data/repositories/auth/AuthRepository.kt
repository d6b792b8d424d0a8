/*
 * Contract for user sessions: suspending calls sign in, automatically or by email and password, or
 * create an account, each yielding a User; disconnect alone does not suspend.
 */
package com.tortelio.app.data.repositories.auth

import com.tortelio.app.data.repositories.OhoException
import com.tortelio.app.models.User

interface AuthRepository {
    suspend fun autoSignIn(): User

    suspend fun signInUser(email: String, password: String): User

    suspend fun createAccount(
        email: String,
        password: String
    ): User

    @Throws(OhoException.Auth.InvalidEmail::class, OhoException.UpdateEmail::class)
    suspend fun updateEmail(email: String)

    @Throws(OhoException.Auth.InvalidEmail::class, OhoException.ResetPassword::class)
    suspend fun resetPassword(email: String)

    suspend fun deleteAccount()

    fun disconnect()
}
