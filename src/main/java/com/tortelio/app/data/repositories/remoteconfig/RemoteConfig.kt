/*
 * Wraps the shared Firebase Remote Config instance. Construction installs the bundled XML defaults
 * and an hourly minimum fetch interval. fetchAndActivate clears the cache and pulls fresh values,
 * and the getters read whatever values are active, falling back to those defaults.
 * remoteConfigValues gathers the getters into one RemoteConfigValue snapshot, so read it after
 * fetchAndActivate reports success to see fetched values.
 */
package com.tortelio.app.data.repositories.remoteconfig

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.tortelio.app.R
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * One instance per injection graph, so the init block configures the Firebase instance only once.
 */
@Singleton
class RemoteConfig @Inject constructor() {

    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
    /**
     * Both calls return tasks whose completion is not waited on here.
     */
    init {
        val configSettings = remoteConfigSettings {
            // Fetches made within an hour of the last successful fetch are served from cached
            // values instead of the network.
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    fun fetchAndActivate(onSuccess: () -> Unit, onError: () -> Unit) {
        // onSuccess runs only if both reset and fetch-and-activate succeed. Either failure is
        // logged and triggers onError exactly once.
        remoteConfig.reset().addOnSuccessListener { //reset the cache
            // reset also drops the defaults, which the getters fall back on until a fetch succeeds
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            // The task's Boolean result is ignored, so onSuccess runs whether or not the fetch
            // activated new values.
            remoteConfig.fetchAndActivate().addOnSuccessListener {
                onSuccess()
            }.addOnFailureListener {
                Timber.e("Remote Config : fetch and activate failure")
                onError()
            }
        }.addOnFailureListener {
            Timber.e("Remote Config : reset failure")
            onError()
        }
    }

    /**
     * Built anew on every read from the currently active values. A snapshot taken before
     * fetchAndActivate succeeds holds defaults or earlier values and does not update afterward.
     */
    val remoteConfigValues: RemoteConfigValue
        get() = RemoteConfigValue(
            replayMidrollDurationMinutes = replayMidrollDurationMinutes,
            skipAdBufferingEvent = isSkipAdBufferingEvent,
            authenticationSheetFirstLaunchMinutes = getAuthenticationBottomSheetFirstIntervalMinutes(),
            authenticationSheetDefaultIntervalMinutes = getAuthenticationBottomSheetIntervalMinutes(),
            authenticationSheetTextFirst = getAuthenticationBottomSheetTextFirst(),
            authenticationSheetTextSecond = getAuthenticationBottomSheetTextSecond(),
            authenticationSheetTextThird = getAuthenticationBottomSheetTextThird(),
            authenticationSheetCTA = getAuthenticationBottomSheetCTA(),
            minimumAppVersion = minimumAppVersion,
            authenticationReplayText = getAuthenticationReplayText(),
            authenticationReplayCTA = getAuthenticationReplayCTA(),
            authenticationLiveText = getAuthenticationLiveText(),
            authenticationLiveCTA = getAuthenticationLiveCTA()
        )

    //advertisement
    val replayMidrollDurationMinutes: Int
        get() = remoteConfig.getLong(REMOTE_CONFIG_ADVERTISING_MIDROLL_DURATION).toInt()

    /**
     * getBoolean yields false when the key has neither a fetched nor a default value.
     */
    val isSkipAdBufferingEvent: Boolean
        get() = remoteConfig.getBoolean(REMOTE_CONFIG_SKIP_AD_BUFFERING_EVENT)

    //app version
    val minimumAppVersion: String?
        get() {
            // A missing key comes back as an empty string, which fails the check below.
            val remoteValue = remoteConfig.getString(REMOTE_CONFIG_APP_VERSION)
            // Only exactly three dot-separated numeric parts pass: "2.10.3" is returned, while
            // "2.10" or "2.10.3-beta" yields null, so null stands for an absent or malformed
            // value.
            if (!remoteValue.isValidVersion()) {
                Timber.w("Remote Config : Invalid remote version format $remoteValue")
                return null
            }
            return remoteValue
        }

    //bottom sheet authentication
    private fun getAuthenticationBottomSheetIntervalMinutes(): Int {
        // getLong yields 0 for a missing key, and toInt keeps only the low 32 bits, so the value
        // is expected to fit in an Int.
        return remoteConfig.getLong(REMOTE_CONFIG_AUTHENTICATION_BOTTOM_SHEET_DISPLAY_DELAY_DURATION)
            .toInt()
    }

    private fun getAuthenticationBottomSheetFirstIntervalMinutes(): Int {
        // This key is separate from the regular interval; both feed the millisecond conversions in
        // RemoteConfigValue.
        return remoteConfig.getLong(REMOTE_CONFIG_AUTHENTICATION_BOTTOM_SHEET_FIRST_INTERVAL_DURATION)
            .toInt()
    }

    private fun getAuthenticationBottomSheetTextFirst(): String {
        // getString yields an empty string for an unset key, as do the other text and CTA getters.
        return remoteConfig.getString(REMOTE_CONFIG_AUTHENTICATION_BOTTOM_SHEET_TEXT_FIRST)
    }

    private fun getAuthenticationBottomSheetTextSecond(): String {
        return remoteConfig.getString(REMOTE_CONFIG_AUTHENTICATION_BOTTOM_SHEET_TEXT_SECOND)
    }

    private fun getAuthenticationBottomSheetTextThird(): String {
        return remoteConfig.getString(REMOTE_CONFIG_AUTHENTICATION_BOTTOM_SHEET_TEXT_THIRD)
    }

    private fun getAuthenticationBottomSheetCTA(): String {
        return remoteConfig.getString(REMOTE_CONFIG_AUTHENTICATION_BOTTOM_SHEET_CTA)
    }

    private fun getAuthenticationReplayText(): String {
        return remoteConfig.getString(REMOTE_CONFIG_AUTHENTICATION_REPLAY_TEXT)
    }

    private fun getAuthenticationReplayCTA(): String {
        return remoteConfig.getString(REMOTE_CONFIG_AUTHENTICATION_REPLAY_CTA)
    }

    private fun getAuthenticationLiveText(): String {
        return remoteConfig.getString(REMOTE_CONFIG_AUTHENTICATION_LIVE_TEXT)
    }

    private fun getAuthenticationLiveCTA(): String {
        return remoteConfig.getString(REMOTE_CONFIG_AUTHENTICATION_LIVE_CTA)
    }
}
