/*
 * Delegates a password reset for the given string to the auth repository; nothing is caught, so
 * OhoException and InvalidEmail reach the caller.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.OhoException
import com.tortelio.app.data.repositories.auth.AuthRepository
import javax.inject.Inject

class ResetPasswordUseCase @Inject constructor(
    private val authRepository: AuthRepository,
) : IUseCase.Suspended.Input<String> {
    @Throws(OhoException::class, OhoException.Auth.InvalidEmail::class)
    override suspend fun invoke(input: String) {
        authRepository.resetPassword(input)
    }
}
