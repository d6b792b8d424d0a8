/*
 * Returns the repository's flow of the nullable current user as is, with no mapping or filtering.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.user.UserRepository
import com.tortelio.app.models.User
import javax.inject.Inject

class UserFlowUseCase @Inject constructor(
    private val userRepository: UserRepository,
) : IUseCase.Suspended.OutputFlow<User?> {

    override suspend operator fun invoke() = userRepository.getUserFlow()
}
