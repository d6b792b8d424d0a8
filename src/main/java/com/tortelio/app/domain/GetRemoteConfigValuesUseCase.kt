/*
 * Returns the remote configuration values held by the injected RemoteConfig, read synchronously on
 * every call; the singleton scope gives one shared instance per injector component.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.remoteconfig.RemoteConfig
import com.tortelio.app.data.repositories.remoteconfig.RemoteConfigValue
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetRemoteConfigValuesUseCase @Inject constructor(
    private val remoteConfig: RemoteConfig,
) : IUseCase.Output<RemoteConfigValue> {

    override fun invoke(): RemoteConfigValue {
        return remoteConfig.remoteConfigValues
    }
}
