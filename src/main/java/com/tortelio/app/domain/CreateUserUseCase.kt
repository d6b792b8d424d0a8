/*
 * Registers a new account from an email and password, then makes it the current user, starts
 * tracking it and refreshes its chat token before returning it.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.auth.AuthRepository
import com.tortelio.app.data.repositories.analytics.CustomerTrackingService
import com.tortelio.app.data.repositories.chat.ChatTokenRepository
import com.tortelio.app.data.repositories.user.UserRepository
import com.tortelio.app.models.User

import javax.inject.Inject

class CreateUserUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val customerTrackingService: CustomerTrackingService,
    private val chatTokenRepository: ChatTokenRepository
) : IUseCase.Suspended.InputOutput<CreateUserUseCase.Input, User> {

    data class Input(
        val email: String,
        val password: String
    )

    override suspend fun invoke(input: Input): User {
        /**
         * Each later step uses the user returned by createAccount, and an exception from any call
         * stops the remaining steps and reaches the caller.
         */
        val newUser = authRepository.createAccount(input.email, input.password)
        userRepository.setUser(newUser)
        customerTrackingService.startTrackingUser(newUser)
        chatTokenRepository.refreshToken(newUser.id)
        return newUser
    }
}
