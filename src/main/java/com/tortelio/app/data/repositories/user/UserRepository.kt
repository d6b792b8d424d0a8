package com.tortelio.app.data.repositories.user

import android.net.Uri

import com.tortelio.app.models.User

import kotlinx.coroutines.flow.Flow

interface UserRepository {
    /**
     * Null when nobody is signed in, like the value userFlow holds.
     */
    fun getCurrentUser(): User?
    fun getUserFlow(): Flow<User?>

    fun setUser(user: User?)

    var voteTimer: Long?

    suspend fun uploadAvatar(uri: Uri, extension: String): Uri

    suspend fun update(user: User)

    /**
     * @return True if email exists
     */
    suspend fun userEmailExists(email: String): Boolean

    /**
     * @return True if nickname doesn't already exists
     */
    suspend fun checkNicknameAvailability(nickname: String): Boolean

    /**
     * A missing user throws OhoException.SignIn.UserNotFound.
     */
    suspend fun getUserById(id: String): User
}
