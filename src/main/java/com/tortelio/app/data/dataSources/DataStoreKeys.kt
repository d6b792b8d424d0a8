package com.tortelio.app.data.dataSources

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * A collection of [Preferences.Key]s used throughout the app.
 */
object DataStoreKeys {
    /**
     * Both ids go into the key name, so each user and program pair keeps its own timestamp.
     * Example: "u1" and "p2" give "NOTIFICATIONS_SEEN_TIMESTAMP: userId=u1 / programId=p2".
     */
    private const val notificationsSeenTimestampKeyPattern = "NOTIFICATIONS_SEEN_TIMESTAMP: userId=%s / programId=%s"

    /**
     * The id of the program selected/in use by the user
     */
    val selectedProgramIdKey = stringPreferencesKey("SELECTED_PROGRAM_ID")

    /**
     * The video quality setting for live playback
     */
    val liveVideoQualityKey = intPreferencesKey("LIVE_VIDEO_QUALITY")

    /**
     * The video quality setting for media playback
     */
    val mediaVideoQualityKey = intPreferencesKey("MEDIA_VIDEO_QUALITY")

    /**
     * The permission name is appended, so each permission gets its own flag.
     */
    private const val permissionAskedKey = "PERMISSION_ASKED:%s"

    /**
     * Gets the [Preferences.Key] for the timestamp of the last time the user saw their notifications
     * @return [Preferences.Key]
     */
    fun getUserNotificationsSeenTimestampKey(userId: String?, programId: String?): Preferences.Key<Long> {
        // A null id is written as the text "null", so every null id shares one key.
        return longPreferencesKey(
            String.format(
                notificationsSeenTimestampKeyPattern,
                userId,
                programId
            )
        )
    }

    /**
     * Gets the [Preferences.Key] to check if the permission with the name passed in has already been asked
     * @return [Preferences.Key]
     */
    fun getPermissionAskedKey(permission: String): Preferences.Key<Boolean> {
        return booleanPreferencesKey(String.format(permissionAskedKey,permission))
    }
}
