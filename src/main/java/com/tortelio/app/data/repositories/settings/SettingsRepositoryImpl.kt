/*
 * Passes the first-launch flag through to one SettingDao property for both reads and writes,
 * keeping no copy of the value itself.
 */
package com.tortelio.app.data.repositories.settings

import com.tortelio.app.data.database.SettingDao

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SettingsRepositoryImpl @Inject constructor(
    private val settingDao: SettingDao,
) : SettingsRepository {

    override fun getIsAppFirstLaunch(): Boolean = settingDao.isAppFirstLaunch

    override fun setIsAppFirstLaunch(isFirstLaunch: Boolean) {
        settingDao.isAppFirstLaunch = isFirstLaunch
    }
}
