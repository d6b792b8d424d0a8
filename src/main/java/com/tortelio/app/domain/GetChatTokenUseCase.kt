/*
 * Fetches a chat token for a user, either refreshing it or reading it depending on the request
 * flag, and one instance is shared as a singleton.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.chat.ChatTokenRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetChatTokenUseCase @Inject constructor(
    private val chatTokenRepository: ChatTokenRepository
) : IUseCase.Suspended.InputOutput<GetChatTokenUseCaseData, String?> {

    override suspend fun invoke(input: GetChatTokenUseCaseData) : String? {
        // GetChatTokenUseCaseData("u1") leaves forceRefresh false and so calls getToken, while
        // forceRefresh = true calls refreshToken instead.
        return if (input.forceRefresh) {
            chatTokenRepository.refreshToken(input.userId)
        } else {
            chatTokenRepository.getToken(input.userId)
        }
    }

}
