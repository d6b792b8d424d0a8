/*
 * Stores the first-launch flag in SettingsRepository without changing it.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.settings.SettingsRepository
import javax.inject.Inject
import kotlin.jvm.JvmInline

class SetIsAppFirstLaunchUseCase @Inject constructor (
    private val settingsRepository: SettingsRepository
) : IUseCase.Input<Boolean> {
    /**
     * The Boolean argument is passed through as it is.
     */
    override operator fun invoke(input: Boolean) {
        settingsRepository.setIsAppFirstLaunch(input)
    }
    @JvmInline
    value class Input(val isFirstLaunch: Boolean)
}
