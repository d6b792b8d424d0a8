/*
 * Reports the remote configuration's skip-ad-buffering-event flag, reading the property fresh on
 * every call with no local caching.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.remoteconfig.RemoteConfig
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetSkipAdBufferingEventUseCase @Inject constructor(
    private val remoteConfig: RemoteConfig,
) : IUseCase.Suspended.Output<Boolean> {

    override suspend fun invoke(): Boolean {
        return remoteConfig.isSkipAdBufferingEvent
    }
}
