package com.tortelio.app.domain

import com.tortelio.app.data.repositories.user.UserRepository

import javax.inject.Inject

/**
 * Checks if an email is already registered in the system.
 */
class CheckEmailUseCase @Inject constructor(
    private val userRepository: UserRepository
) : IUseCase.Suspended.InputOutput<String, Boolean> {
    /**
     * The email is passed to the repository unchanged, with no trimming or validation.
     */
    override suspend fun invoke(input: String): Boolean {
        return userRepository.userEmailExists(input)
    }

}
