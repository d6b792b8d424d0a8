/*
 * Resolves the signed-in user: it takes the current user's id, reloads the full user by that id,
 * stores the result in the repository and returns it, or returns null when no one is signed in.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.OhoException
import com.tortelio.app.data.repositories.user.UserRepository
import com.tortelio.app.models.User
import javax.inject.Inject

class GetUserUseCase @Inject constructor(
    private val userRepository: UserRepository,
) : IUseCase.Suspended.Output<User?> {

    override suspend fun invoke(): User? {
        return try {
            val userId = userRepository.getCurrentUser()?.id ?: return null
            userRepository.getUserById(userId).also { userRepository.setUser(it) }
        } catch (e: OhoException.SignIn.UserNotFound) {
            null
        }
    }
}
