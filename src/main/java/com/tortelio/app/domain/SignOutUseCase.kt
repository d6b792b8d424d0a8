/*
 * Signs the current user out in a fixed order: disconnect auth, clear the stored user and its vote
 * timer, disconnect the chat client, then stop tracking. Nothing is caught, so an exception from
 * any step skips the ones after it.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.analytics.CustomerTrackingService
import com.tortelio.app.data.repositories.auth.AuthRepository
import com.tortelio.app.data.repositories.user.UserRepository

import io.getstream.chat.android.client.ChatClient

import javax.inject.Inject

class SignOutUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val customerTrackingService: CustomerTrackingService,
    private val chatClient: ChatClient,
) : IUseCase.Suspended {
    override suspend operator fun invoke() {
        authRepository.disconnect()
        userRepository.setUser(null)
        userRepository.voteTimer = null
        chatClient.disconnect(true).execute()

        customerTrackingService.stopTrackingUser()
    }
}
