/*
 * Gets and sets a single first-launch flag for the app.
 */
package com.tortelio.app.data.repositories.settings

interface SettingsRepository {
    fun getIsAppFirstLaunch(): Boolean

    fun setIsAppFirstLaunch(isFirstLaunch: Boolean)
}
