/*
 * Stores the app's first-launch flag in shared preferences.
 */
package com.tortelio.app.data.database

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject

/**
 * Used to save app settings
 */
class SettingDao @Inject constructor(private val sharedPreferences: SharedPreferences) {

    /**
     * Reads true until something stores false, so a fresh install counts as a first launch.
     */
    var isAppFirstLaunch: Boolean
        get() = sharedPreferences.getBoolean(APP_FIRST_LAUNCH, true)
        set(value) {
            sharedPreferences.edit { putBoolean(APP_FIRST_LAUNCH, value) }
        }

    companion object {
        private const val APP_FIRST_LAUNCH = "APP_FIRST_LAUNCH"
    }
}
