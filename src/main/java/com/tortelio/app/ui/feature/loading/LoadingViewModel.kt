/*
 * Drives the startup screen. load first asks remote config for a minimum app version, then either
 * stops at UPDATE_REQUIRED or runs loadData, which signs in silently, preloads data and refreshes
 * the stored current program. All progress and failures go into one MutableStateFlow of State,
 * which composables read through getState. A failed remote-config fetch still continues to
 * loadData, so only a successful fetch can block startup. askNotificationPermission is separate
 * and relies on a persisted first-launch flag.
 */
package com.tortelio.app.ui.feature.loading

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewModelScope
import com.tortelio.app.BuildConfig
import com.tortelio.app.OHOActivity
import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.dataSources.common.isSuccess
import com.tortelio.app.data.model.program.Program
import com.tortelio.app.data.repositories.remoteconfig.RemoteConfig
import com.tortelio.app.data.repositories.remoteconfig.compareVersion
import com.tortelio.app.data.repositories.remoteconfig.isValidVersion
import com.tortelio.app.domain.GetCurrentProgramUseCase
import com.tortelio.app.domain.GetIsAppFirstLaunchUseCase
import com.tortelio.app.domain.GetProgramUseCase
import com.tortelio.app.domain.PreLoadDataUseCase
import com.tortelio.app.domain.SetCurrentProgramUseCase
import com.tortelio.app.domain.SetIsAppFirstLaunchUseCase
import com.tortelio.app.domain.SilentAuthUseCase
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class LoadingViewModel @Inject constructor(
    private val silentAuthUseCase: SilentAuthUseCase,
    private val preLoadDataUseCase: PreLoadDataUseCase,
    private val getCurrentProgramUseCase: GetCurrentProgramUseCase,
    private val getProgramUseCase: GetProgramUseCase,
    private val setCurrentProgramUseCase: SetCurrentProgramUseCase,
    private val ohoRemoteConfig: RemoteConfig,
    private val isAppFirstLaunchUseCase: GetIsAppFirstLaunchUseCase,
    private val setIsAppFirstLaunchUseCase: SetIsAppFirstLaunchUseCase
) : AbstractLoadingViewModel() {

    enum class Status { LOADING, SUCCESS, ERROR, UPDATE_REQUIRED }
    /**
     * showErrorDialog is kept apart from status so the dialog can be dismissed while the screen
     * stays in ERROR.
     */
    data class State(val status: Status = Status.LOADING, val showErrorDialog: Boolean = false)

    private val mutableState by lazy { MutableStateFlow(State()) }

    private val state: StateFlow<State> = mutableState.asStateFlow()

    @Composable
    override fun getState(): State = state.collectAsState().value

    override suspend fun load() {
        // LOADING is set before the coroutine starts, so a retry after an error shows progress at
        // once.
        mutableState.value = mutableState.value.copy(status = Status.LOADING)
        viewModelScope.launch {
            try {
                checkForUpdate()
            } catch (e: Exception) {
                // Any exception escaping checkForUpdate ends in ERROR with the dialog shown.
                mutableState.value = mutableState.value.copy(Status.ERROR, showErrorDialog = true)
            }
        }
    }

    override fun loadData() {
        viewModelScope.launch {
            try {
                // Each async is awaited immediately, so silent auth finishes before preloading
                // starts, and a failure in either skips everything after it.
                async { silentAuthUseCase() }.await()

                async { preLoadDataUseCase() }.await()

                // SUCCESS is published before the current program is refreshed; an exception in
                // the refresh below still switches the state to ERROR with the dialog.
                mutableState.value = mutableState.value.copy(status = Status.SUCCESS)

                val currentProgram = getCurrentProgramUseCase()
                if (currentProgram != null) {
                    // Every successful emission replaces the stored current program and other
                    // results are ignored; the coroutine stays here until the flow completes.
                    getProgramUseCase(GetProgramUseCase.Input(currentProgram.id)).collect {
                        if (it.isSuccess()) {
                            setCurrentProgramUseCase((it as Result.Success<Program>).data)
                        }
                    }
                }
            } catch (error: Exception) {
                mutableState.value = mutableState.value.copy(status = Status.ERROR, showErrorDialog = true)
            }
        }
    }

    override fun onDismissError() {
        // Status stays ERROR; only the dialog is hidden.
        mutableState.value = mutableState.value.copy(status = Status.ERROR, showErrorDialog = false)
    }

    override fun askNotificationPermission(context: Context) {
        // The flag is cleared right after the request, so the prompt appears only on the first
        // launch; context must be an OHOActivity or the cast throws ClassCastException.
        if (isAppFirstLaunchUseCase()) {
            (context as OHOActivity).requestPermissions()
            setIsAppFirstLaunchUseCase(false)
        }
    }

    /**
     * Check if there is an app update required
     */
    private fun checkForUpdate() {
        ohoRemoteConfig.fetchAndActivate({
            // Callback for fetching config parameter succeeded
            Timber.d("Remote Config : fetch")
            if (isRequireUpdate(ohoRemoteConfig.minimumAppVersion)) {
                // UPDATE_REQUIRED is final here: loadData is not called, so no auth or preload
                // runs.
                mutableState.value = mutableState.value.copy(status = Status.UPDATE_REQUIRED)
            } else {
                loadData()
            }
        }) {
            loadData()
        }
    }

    /**
     * Whether the required version is newer than the current app version
     */
    private fun isRequireUpdate(requiredVersion: String?): Boolean {
        // An unparseable current version disables the check rather than forcing an update. Only a
        // compareVersion result of exactly 1 counts as needing an update; any other result, or a
        // null requiredVersion, yields false.
        val needUpdate = if (!BuildConfig.VERSION_NAME.isValidVersion()) {
            Timber.w("Remote Config : Invalid app version format ${BuildConfig.VERSION_NAME}")
            false
        } else {
            requiredVersion != null && requiredVersion.compareVersion(BuildConfig.VERSION_NAME) == 1
        }
        Timber.d("Remote Config : Required App Version $requiredVersion, need to update app: $needUpdate (current version : ${BuildConfig.VERSION_NAME})")
        return needUpdate
    }
}
