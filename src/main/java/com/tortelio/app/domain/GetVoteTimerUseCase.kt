/*
 * Returns the repository's current vote timer value, which may be null, without any computation.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.user.UserRepository
import javax.inject.Inject

class GetVoteTimerUseCase @Inject constructor(
    private val userRepository: UserRepository,
) : IUseCase.Output<Long?> {

    override fun invoke(): Long? {
        return userRepository.voteTimer
    }
}
