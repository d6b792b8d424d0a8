/*
 * App-level view model that follows the signed-in user, times the login and onboarding prompts,
 * turns navigation actions and deep links into one-shot effects, and refreshes remote config.
 * startObserveUser collects the user flow, and each emission goes to checkUserStatus. That method
 * clears both prompt flags, then either starts a repeating login-sheet timer when there is no
 * user, or stops the timer and may show onboarding after a delay. The timer and onboarding jobs
 * are kept in fields so that a later emission cancels them. handleDeepLink stores the link's id in
 * a public field and emits a navigation effect only when the app was not opened by that link.
 */
package com.tortelio.app.ui

import android.net.Uri
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.tortelio.app.data.repositories.analytics.MediaTrackerService
import com.tortelio.app.data.repositories.events.AmplitudeConfig
import com.tortelio.app.data.repositories.events.AmplitudeService
import com.tortelio.app.data.repositories.events.SingularEventService
import com.tortelio.app.data.repositories.remoteconfig.RemoteConfig
import com.tortelio.app.data.repositories.remoteconfig.RemoteConfigValue
import com.tortelio.app.domain.GetRemoteConfigValuesUseCase
import com.tortelio.app.domain.UserFlowUseCase
import com.tortelio.app.models.User
import com.tortelio.app.ui.navigation.Screen
import com.tortelio.app.ui.navigation.ScreenArg
import com.tortelio.app.ui.utils.StateViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The initial state reads the remote config values synchronously during construction, before any
 * fetch has run.
 */
class OHOAppViewModel @Inject constructor(
    private val userFlowUseCase: UserFlowUseCase,
    private val singularEventService: SingularEventService,
    private val amplitudeService: AmplitudeService,
    val mediaTrackerService: MediaTrackerService,
    private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase,
    private val remoteConfig: RemoteConfig,
) :
    StateViewModel<OHOAppViewModel.MainState, OHOAppViewModel.Action, OHOAppViewModel.Effect>(
        MainState(remoteConfigValue = getRemoteConfigValuesUseCase())
    ) {

    companion object {
        /**
         * Held in the companion, so it is a single flag per process shared by every instance.
         */
        var isOnBoardingProgress = false
    }

    sealed class Action {
        data class NavigateToTab(val route: String) : Action()
        data class NavigateWithDeepLink(val route: String) : Action()
        data object AppInitialised : Action()
    }

    sealed class Effect {
        data class NavigateToTab(val route: String) : Effect()
        data class NavigateWithDeepLink(val route: String) : Effect()
    }

    data class MainState(
        val currentUser: User? = null,
        val remoteConfigValue: RemoteConfigValue,
        val isShowLogging: Boolean = false,
        val isShowOnBoarding: Boolean = false,
        val isAppInitialised: Boolean = false
    )

    private var launchConnectionJob: Job? = null
    private var onBoardingJob: Job? = null
    /**
     * Stays true until the first null-user emission, so only the first login timer uses the
     * first-launch interval.
     */
    private var isFirstJobLaunch = true

    /**
     * These fields are filled by handleDeepLink and keep the last deep-link value until another
     * link overwrites them.
     */
    var liveId: String? = null
    var categoryId: String? = null
    var actorId: String? = null
    var rankingTab: String? = null
    var announcementId: String? = null
    var replayId: String? = null

    /**
     * Compose state, so readers recompose when onSingleTap or resetSingleTap flips it.
     */
    private val _isSingleTap = mutableStateOf(false)
    val isSingleTap: State<Boolean> = _isSingleTap

    override fun onAction(action: Action) {
        when (action) {
            is Action.NavigateToTab -> sideEffect(Effect.NavigateToTab(action.route))
            is Action.NavigateWithDeepLink ->
                sideEffect(Effect.NavigateWithDeepLink(action.route))

            // Set at once: the Loading screen navigates right after sending this, and Home sends
            // an uninitialised app back to Loading (which would observe the user a second time).
            is Action.AppInitialised -> updateStateValue(state.value.copy(isAppInitialised = true))
        }
    }

    /**
     * Each call launches another collector, so calling it twice would run checkUserStatus twice
     * for every emission.
     */
    fun startObserveUser() {
        viewModelScope.launch {
            userFlowUseCase().collect {
                checkUserStatus(it)
            }
        }
    }

    private fun checkUserStatus(user: User?) {
        // Cancels a pending onboarding delay, so a user change within the 1000 ms window cannot
        // show onboarding for a stale user.
        onBoardingJob?.cancel()
        updateState {
            it.copy(
                currentUser = user,
                isShowLogging = false,
                isShowOnBoarding = false
            )
        }
        if (user == null) {
            // The flag is read before it is cleared, so the first null emission waits the
            // first-launch interval and every later one waits the default interval.
            startConnectionJob(isFirstJobLaunch)
            if (isFirstJobLaunch) isFirstJobLaunch = false
        } else {
            stopConnectionJob()
            viewModelScope.launch {
                singularEventService.setCustomer(user)
            }
            // A signed-in user with no completedAt gets the onboarding prompt after a delay.
            if (user.completedAt == null) {
                showOnBoarding()
            }
        }
    }

    // Periodically shows the login sheet while no user is signed in
    private fun startConnectionJob(isFirstLaunch: Boolean) {
        launchConnectionJob?.cancel()
        // Each job shows the sheet at most once. After its delay it cancels itself and launches a
        // replacement with the default interval, so isActive turns false and the loop exits. For
        // example, a first-launch interval of 5000 and a default of 60000 show the sheet at 5 s,
        // then every 60 s. Each replacement also calls unsetCustomer again.
        launchConnectionJob = this@OHOAppViewModel.viewModelScope.launch {
            try {
                val remoteConfigValue = getRemoteConfigValuesUseCase()
                val periodMillis =
                    if (isFirstLaunch) remoteConfigValue.authenticationSheetFirstLaunchMillis else
                        remoteConfigValue.authenticationSheetDefaultIntervalMillis
                singularEventService.unsetCustomer()
                while (isActive) {
                    delay(periodMillis)
                    showLogin()
                    launchConnectionJob?.cancel()
                    startConnectionJob(false)
                }
                // Reached after the self-cancel, because no suspension point follows the loop.
                isFirstJobLaunch = false
            } catch (e: CancellationException) {
                // Job was cancelled, nothing to do
            }
        }
    }

    private fun stopConnectionJob() {
        launchConnectionJob?.cancel()
    }

    private fun showLogin() {
        updateState {
            it.copy(
                isShowLogging = true
            )
        }
    }

    private fun showOnBoarding() {
        onBoardingJob = viewModelScope.launch {
            // Runs in onBoardingJob, so checkUserStatus can cancel it before the flag is set.
            delay(1000)
            updateState {
                it.copy(
                    isShowOnBoarding = true
                )
            }
        }
    }

    fun hideLogin() {
        updateState {
            it.copy(isShowLogging = false)
        }
    }

    fun hideOnBoarding() {
        updateState {
            it.copy(isShowOnBoarding = false)
        }
    }

    fun onTabSelected(from: Screen.TabScreen, to: Screen.TabScreen) {
        viewModelScope.launch {
            // The with block supplies AmplitudeConfig as the receiver for the
            // toAmplitudeFromScreen conversions.
            with(AmplitudeConfig) {
                amplitudeService.navbarTapped(
                    from.toAmplitudeFromScreen(),
                    to.toAmplitudeFromScreen(),
                )
            }
        }
    }

    fun onSingleTap() {
        _isSingleTap.value = true
    }

    fun resetSingleTap() {
        _isSingleTap.value = false
    }

    fun onBackground() {
        viewModelScope.launch {
            amplitudeService.appBackgrounded()
        }
    }

    fun handleDeepLink(deppLinkData: Uri, isAppOpenByDeepLinks: Boolean) {
        val host = deppLinkData.host
        // A missing query parameter becomes an empty string, so the route is still built, but with
        // an empty id.
        val id = deppLinkData.getQueryParameter("id") ?: ""
        val tab = deppLinkData.getQueryParameter("tab") ?: ""
        Timber.d("Deeplinks : isAppOpenByDeepLinks = $isAppOpenByDeepLinks && host = $host && id = $id && tab = $tab")

        // A link without a host does nothing, and an unrecognised host routes to Home.
        host?.let { deepLinkFrame ->
            val route = when (deepLinkFrame) {
                // Ranking, Live and Activities navigate to the bare route and leave the value only
                // in the stored field. Actor, Category and Replay also embed the id in the route.
                Screen.Ranking.route -> {
                    rankingTab = tab
                    Screen.Ranking.route
                }
                Screen.Live.route -> {
                    liveId = id
                    Screen.Live.route
                }
                Screen.Actor.route -> {
                    actorId = id
                    Screen.Actor.buildNavigateRoute(ScreenArg.ActorId to id)
                }
                Screen.Category.route -> {
                    categoryId = id
                    Screen.Category.buildNavigateRoute(ScreenArg.CategoryId to id)
                }
                Screen.Activities.route -> {
                    announcementId = id
                    Screen.Activities.route
                }
                Screen.Replay.route -> {
                    replayId = id
                    Screen.Replay.buildNavigateRoute(ScreenArg.ReplayId to id)
                }
                else -> Screen.Home.route
            }
            // When the app was opened by this link, the stored fields are the only result and no
            // effect is emitted.
            if (!isAppOpenByDeepLinks) {
                Timber.d("DeepLinks : route $route")
                sideEffect(Effect.NavigateWithDeepLink(route))
            }
        }
    }

    /**
     * On success the state is re-read from the use case. Errors are ignored, so the previous
     * config values stay in state.
     */
    fun fetchConfig() {
        remoteConfig.fetchAndActivate(
            onSuccess = {
                Timber.d("Remote Config : fetch")
                updateState {
                    it.copy(remoteConfigValue = getRemoteConfigValuesUseCase())
                }
            },
            onError = {}
        )
    }
}
