/*
 * Reports whether a nickname is available by returning the user repository's
 * checkNicknameAvailability answer unchanged, with no checks of its own.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.user.UserRepository

import javax.inject.Inject

class CheckNicknameUseCase @Inject constructor(
    private val userRepository: UserRepository
) : IUseCase.Suspended.InputOutput<String, Boolean> {

    override suspend fun invoke(input: String): Boolean {
        return userRepository.checkNicknameAvailability(input)
    }
}
