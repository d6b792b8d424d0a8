package com.tortelio.app.domain

import com.tortelio.app.data.repositories.user.UserRepository
import javax.inject.Inject

class UserFlowUseCase @Inject constructor(
    private val userRepository: UserRepository,
) : IUseCase.Suspended.OutputFlow {

    /**
     * Returns the repository's user flow as is, without mapping.
     */
    override suspend operator fun invoke() = userRepository.getUserFlow()
}
