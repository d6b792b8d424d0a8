/*
 * Immutable snapshot of the remote settings from RemoteConfig.remoteConfigValues, adding
 * millisecond forms of the two authentication sheet delays.
 */
package com.tortelio.app.data.repositories.remoteconfig

data class RemoteConfigValue(
    val replayMidrollDurationMinutes: Int,
    val skipAdBufferingEvent : Boolean,
    val authenticationSheetFirstLaunchMinutes: Int,
    val authenticationSheetDefaultIntervalMinutes: Int,
    val authenticationSheetTextFirst: String,
    val authenticationSheetTextSecond: String,
    val authenticationSheetTextThird: String,
    val authenticationSheetCTA: String,
    val minimumAppVersion: String?,
    val authenticationReplayText: String,
    val authenticationReplayCTA: String,
    val authenticationLiveText: String,
    val authenticationLiveCTA: String,

) {
    /**
     * Computed once on first read: 5 minutes gives 5 * 60 = 300 as an Int, then 300 * 1000L =
     * 300000 as a Long. As body properties, these are left out of equals, hashCode and toString.
     */
    val authenticationSheetFirstLaunchMillis: Long by lazy { authenticationSheetFirstLaunchMinutes * 60 * 1000L }
    val authenticationSheetDefaultIntervalMillis: Long by lazy { authenticationSheetDefaultIntervalMinutes * 60 * 1000L }
}
