/*
 * Applies a caller-supplied transform to the user, saves the result, then reports the stored
 * current user to tracking.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.analytics.CustomerTrackingService
import com.tortelio.app.data.repositories.user.UserRepository
import com.tortelio.app.models.User

import javax.inject.Inject

import kotlinx.coroutines.flow.firstOrNull

class UpdateUserUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val customerTrackingService: CustomerTrackingService,
) : IUseCase.Suspended.Input<(User) -> User> {

    override suspend fun invoke(input: (User) -> User) {
        // Only the flow's first emission is used. A null user or an empty flow ends the call with
        // no update.
        val user = userRepository.getUserFlow().firstOrNull() ?: return
        val updatedUser = input(user)
        userRepository.update(updatedUser)
        // Tracking reads the current user back after the update instead of using updatedUser. If
        // none is set, tracking is skipped.
        val currentUser = userRepository.getCurrentUser()
        currentUser?.let {
            customerTrackingService.trackUpdatingUser(currentUser)
        }
        userRepository.getCurrentUser()
    }
}
