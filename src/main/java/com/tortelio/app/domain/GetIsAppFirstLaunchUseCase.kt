/*
 * Reports whether the settings repository records this as the app's first launch, as a plain
 * synchronous Boolean read without suspending.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.settings.SettingsRepository
import javax.inject.Inject

class GetIsAppFirstLaunchUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository,
) : IUseCase.Output<Boolean> {

    override fun invoke() = settingsRepository.getIsAppFirstLaunch()

}
