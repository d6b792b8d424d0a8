package com.tortelio.app.data.repositories.user

import android.net.Uri

import com.tortelio.app.models.User

import kotlinx.coroutines.flow.Flow

interface UserRepository {
    /**
     * Non-null, unlike userFlow, which can emit null.
     */
    val currentUser: User
    val userFlow: Flow<User?>

    fun setUser(user: User)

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
     * The result is nullable, so callers must handle a missing user.
     */
    suspend fun getUserById(id: String): User?
}
