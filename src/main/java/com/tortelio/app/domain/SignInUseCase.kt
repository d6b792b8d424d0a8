/*
 * Signs a user in with email and password and returns the loaded profile. The auth repository
 * yields an id, and the user repository fetches that user and stores it as current. The chat token
 * is then preloaded and tracking starts for the same user.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.analytics.CustomerTrackingService
import com.tortelio.app.data.repositories.auth.AuthRepository
import com.tortelio.app.data.repositories.chat.ChatTokenRepository
import com.tortelio.app.data.repositories.user.UserRepository
import com.tortelio.app.models.User

import javax.inject.Inject

class SignInUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val chatTokenRepository: ChatTokenRepository,
    private val customerTrackingService: CustomerTrackingService,
) : IUseCase.Suspended.InputOutput<SignInUseCase.Input, User> {

    data class Input(val email: String, val password: String)

    override suspend operator fun invoke(input: Input): User {
        val userId = authRepository.signInUser(input.email, input.password)
        val user = userRepository.getUserById(userId.id)
        /**
         * Stored before token preload and tracking, so if either of those later calls fails, the
         * exception propagates with this user already set.
         */
        userRepository.setUser(user)
        chatTokenRepository.preloadToken(user.id)

        customerTrackingService.startTrackingUser(user)

        return user
    }
}
