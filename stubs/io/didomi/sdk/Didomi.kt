// Stand-in for the Didomi consent SDK: no notice is shown and no consent is collected or sent;
// it is ready once initialized, and reports an empty consent string (nothing consented).
package io.didomi.sdk

import android.app.Application
import androidx.fragment.app.FragmentActivity

class DidomiInitializeParameters(
    apiKey: String,
    localConfigurationPath: String? = null,
    remoteConfigurationUrl: String? = null,
    providerId: String? = null,
    disableDidomiRemoteConfig: Boolean = false,
    noticeId: String? = null,
    androidTvEnabled: Boolean = false,
)

class CurrentUserStatus(val consentString: String)

class Didomi private constructor() {
    var isReady: Boolean = false
        private set

    private val readyListeners = mutableListOf<() -> Unit>()

    val currentUserStatus: CurrentUserStatus
        get() = CurrentUserStatus(consentString = "")

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        isReady = true
        val listeners = readyListeners.toList()
        readyListeners.clear()
        listeners.forEach { it() }
    }

    /** Runs now when ready, else once initialize has run. */
    fun onReady(listener: () -> Unit) {
        if (isReady) listener() else readyListeners += listener
    }

    fun setupUI(activity: FragmentActivity?) {}

    /** How often the preferences were asked for, kept (nothing is shown) so that it can be seen. */
    internal var preferencesShown = 0
        private set

    fun showPreferences(activity: FragmentActivity?) {
        preferencesShown++
    }

    companion object {
        private val instance = Didomi()

        @JvmStatic
        fun getInstance(): Didomi = instance
    }
}
