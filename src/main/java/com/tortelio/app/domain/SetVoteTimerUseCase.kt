/*
 * Stores the vote timer value, or clears it with null, on UserRepository.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.user.UserRepository
import javax.inject.Inject

class SetVoteTimerUseCase @Inject constructor(
    private val userRepository: UserRepository
) : IUseCase.Input<Long?> {
    override fun invoke(input: Long?) {
        userRepository.voteTimer = input
    }
}
