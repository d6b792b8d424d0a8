/*
 * Deletes the signed-in account after a silent sign-in attempt, then clears the stored user.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.OhoException
import com.tortelio.app.data.repositories.auth.AuthRepository
import com.tortelio.app.data.repositories.user.UserRepository

import javax.inject.Inject

class DeleteUserUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val silentAuthUseCase: SilentAuthUseCase
) : IUseCase.Suspended {

    override suspend fun invoke() {
        silentAuthUseCase.invoke()
        // The current user is read only after the silent sign-in; if it is still null, nothing is
        // deleted and OhoException.DeleteAccount is thrown.
        if (userRepository.getCurrentUser() != null) {
            authRepository.deleteAccount()
            userRepository.setUser(null)
        } else {
            throw OhoException.DeleteAccount("Enable to auto sign in")
        }
    }
}
