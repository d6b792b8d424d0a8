/*
 * Returns the user that the user repository reports as current, synchronously and without
 * suspending, and the result may be null.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.user.UserRepository
import com.tortelio.app.models.User
import javax.inject.Inject

class GetCurrentUserUseCase @Inject constructor(
    private val userRepository: UserRepository
) : IUseCase.Output<User?> {
    override fun invoke(): User? = userRepository.getCurrentUser()
}
