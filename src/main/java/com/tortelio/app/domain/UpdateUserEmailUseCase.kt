/*
 * Changes the signed-in user's email through the auth repository, and only when the user
 * repository holds a current user.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.OhoException
import com.tortelio.app.data.repositories.auth.AuthRepository
import com.tortelio.app.data.repositories.user.UserRepository

import javax.inject.Inject

class UpdateUserEmailUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository,
) : IUseCase.Suspended.Input<UpdateUserEmailUseCase.Input> {

    data class Input(val email: String)

    @Throws(OhoException.Auth.InvalidEmail::class, OhoException.UpdateEmail::class)
    override suspend fun invoke(input: Input) {
        /**
         * With no current user the call returns without doing anything or throwing.
         */
        if(userRepository.getCurrentUser() != null) {
            authRepository.updateEmail(input.email)
        }
    }
}
