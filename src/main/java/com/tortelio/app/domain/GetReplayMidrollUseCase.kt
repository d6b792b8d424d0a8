/*
 * Reads the replay midroll duration, in minutes, from the remote configuration on each call, with
 * no conversion or caching.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.remoteconfig.RemoteConfig
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetReplayMidrollUseCase @Inject constructor(
    private val remoteConfig: RemoteConfig,
) : IUseCase.Suspended.Output<Int> {

    override suspend fun invoke(): Int {
        return remoteConfig.replayMidrollDurationMinutes
    }
}
