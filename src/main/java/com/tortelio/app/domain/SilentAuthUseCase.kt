/*
 * Tries to restore a previous session without credentials. Auto sign-in yields an id, and the
 * matching user is fetched and stored as current. Tracking, chat token preload and a sign-in event
 * follow.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.OhoException
import com.tortelio.app.data.repositories.analytics.CustomerTrackingService
import com.tortelio.app.data.repositories.auth.AuthRepository
import com.tortelio.app.data.repositories.chat.ChatTokenRepository
import com.tortelio.app.data.repositories.events.SingularEventService
import com.tortelio.app.data.repositories.user.UserRepository

import javax.inject.Inject

class SilentAuthUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val singularEventService: SingularEventService,
    private val chatTokenRepository: ChatTokenRepository,
    private val customerTrackingService: CustomerTrackingService,
) : IUseCase.Suspended {
    override suspend operator fun invoke() {
        try {
            val auth = authRepository.autoSignIn()
            val user = userRepository.getUserById(auth.id)
            userRepository.setUser(user)

            customerTrackingService.startTrackingUser(user)

            chatTokenRepository.preloadToken(user.id)
            singularEventService.signin()
        } catch (e: OhoException) {
            userRepository.setUser(null)
        }
    }
}
