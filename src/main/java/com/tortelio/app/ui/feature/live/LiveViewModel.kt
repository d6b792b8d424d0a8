/*
 * Drives the live screen, moving its state between Loading, a selection list and a single Live
 * view. On creation it starts watching the current user, then either loads the program list or
 * selects the live given by navigation. Selecting a live stores the choice, builds the view data,
 * sends player analytics, and then starts three streams: polls, ad breaks and updates to the live
 * itself. Each long-running stream keeps its job in a field, so starting it again cancels the
 * previous run. UI actions either toggle the poll overlay in the Live state or only send analytics
 * events.
 */
package com.tortelio.app.ui.feature.live

import androidx.lifecycle.viewModelScope
import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.model.polls.LivePoll
import com.tortelio.app.data.repositories.events.AmplitudeConfig
import com.tortelio.app.data.repositories.events.AmplitudeService
import com.tortelio.app.data.repositories.events.SingularEventService
import com.tortelio.app.di.DefaultCoroutineScope
import com.tortelio.app.domain.GetActiveLiveUseCase
import com.tortelio.app.domain.GetAdsBreakUseCase
import com.tortelio.app.domain.GetLiveUseCase
import com.tortelio.app.domain.GetPollFlowUseCase
import com.tortelio.app.domain.GetPollUseCase
import com.tortelio.app.domain.GetPollsUseCase
import com.tortelio.app.domain.GetProgramsUseCase
import com.tortelio.app.domain.GetSelectedLiveUseCase
import com.tortelio.app.domain.GetSkipAdBufferingEventUseCase
import com.tortelio.app.domain.LiveSelected
import com.tortelio.app.domain.SetSelectedLiveUseCase
import com.tortelio.app.domain.UserFlowUseCase
import com.tortelio.app.models.Live
import com.tortelio.app.models.User
import com.tortelio.app.ui.feature.live.LiveViewData.Companion.toLiveViewData
import com.tortelio.app.ui.navigation.Screen
import com.tortelio.app.ui.utils.UiRememberSuccessStateViewModel
import com.tortelio.app.ui.utils.UiState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Built through Factory, which supplies navLiveId and fromScreen; every other dependency is
 * injected. coroutineScope is separate from viewModelScope and is used only for the loadLive job.
 */
class LiveViewModel @AssistedInject constructor(
    @Assisted val navLiveId: String? = null,
    @Assisted val fromScreen: Screen,
    @DefaultCoroutineScope private val coroutineScope: CoroutineScope,
    internal val getActiveLiveUseCase: GetActiveLiveUseCase,
    private val getLiveUseCase: GetLiveUseCase,
    private val setSelectedLiveUseCase: SetSelectedLiveUseCase,
    private val getSelectedLive: GetSelectedLiveUseCase,
    private val adsBreakUseCase: GetAdsBreakUseCase,
    private val getPollsUseCase: GetPollsUseCase,
    private val userFlowUseCase: UserFlowUseCase,
    internal val amplitudeService: AmplitudeService,
    private val getProgramsUseCase: GetProgramsUseCase,
    private val getPollFlowUseCase: GetPollFlowUseCase,
    internal val getPollUseCase: GetPollUseCase,
    private val skipAdBufferingEventUseCase: GetSkipAdBufferingEventUseCase,
    private val singularEventService: SingularEventService
) : UiRememberSuccessStateViewModel<LiveViewModelState, Action, LiveViewModel.Effect>() {

    /**
     * Each job field keeps the running collection for one stream, so a restart can cancel the old
     * run before launching a new one.
     */
    private var loadLivesJob: Job? = null
    private var loadLive: Job? = null
    private var observePollJob: Job? = null
    private var loadAdsBreakJob: Job? = null
    /**
     * Stays null until userFlowUseCase emits; after that it mirrors every emission.
     */
    internal val _currentUser = MutableStateFlow<User?>(null)

    /**
     * ShowPoll reads this field; while it is null, ShowPoll leaves the state unchanged.
     */
    internal var activePoll: LivePoll? = null

    internal var initialPolls = listOf<LivePoll>()

    /**
     * One-off navigation event that carries a route and the index of the tab to open.
     */
    sealed class Effect {
        data class NavigateToTab(val route: String, val tabIndex: Int) : Effect()
    }

    @AssistedFactory
    interface Factory {
        fun create(navLiveId: String? = null, fromScreen: Screen): LiveViewModel
    }

    /**
     * The user stream is started before initLiveState sets Loading and begins loading lives.
     */
    init {
        loadCurrentUser()
        initLiveState()
    }

    fun getActivePoll(): LivePoll? {
        return activePoll
    }

    fun setActivePoll(activePoll: LivePoll?) {
        this.activePoll = activePoll
    }

    override fun onAction(action: Action) {
        when (action) {
            is Action.SelectLive -> selectLive(action.live, action.programId, Screen.Live)
            is Action.ShowPoll -> {
                // The overlay opens only when activePoll is set and the state is Live. The
                // countdown length is converted from seconds to milliseconds. For example,
                // countDownChoices = 15 gives 15000f. An ended poll with results uses
                // countDownShowResults instead. Both shared PollCountdownUtils values are reset to
                // that start.
                updateSuccessState { liveViewModelState ->
                    activePoll?.let {
                        if (liveViewModelState is LiveViewModelState.Live) {
                            val isPollResult = it.results != null && it.isEnded

                            PollCountdownUtils.initCountDownTimer =
                                if (isPollResult) it.countDownShowResults.toFloat() * 1000 else it.countDownChoices.toFloat() * 1000
                            PollCountdownUtils.timerCountDown =
                                PollCountdownUtils.initCountDownTimer

                            val newState =
                                liveViewModelState.liveViewData.copy(
                                    showPoll = true,
                                )
                            liveViewModelState.copy(
                                liveViewData = newState
                            )
                        } else {
                            liveViewModelState
                        }
                    } ?: liveViewModelState
                }
            }

            is Action.HidePoll -> {
                // Clears showPoll only in the Live state; any other state is returned as it is.
                updateSuccessState { liveViewModelState ->
                    if (liveViewModelState is LiveViewModelState.Live) {
                        liveViewModelState.copy(
                            liveViewData = liveViewModelState.liveViewData.copy(
                                showPoll = false
                            )
                        )
                    } else {
                        liveViewModelState
                    }
                }
            }

            is Action.OnTabSwitched -> {
                // Each LiveTabs value maps to its own tab type, so a new tab needs a branch here.
                amplitudeService.playerTabSwitched(
                    contentId = action.liveId,
                    contentType = AmplitudeConfig.ContentType.LIVE,
                    playerTabType = when (action.tab) {
                        LiveTabs.Chat -> AmplitudeConfig.PlayerTabType.LIVE_CHAT
                        LiveTabs.Highlights -> AmplitudeConfig.PlayerTabType.LIVE_HIGHLIGHTS
                    }
                )
            }

            is Action.OnChangeOrientation -> {
                amplitudeService.playerActionTapped(
                    contentId = action.liveId,
                    contentType = AmplitudeConfig.ContentType.LIVE,
                    playerActionType = AmplitudeConfig.PlayerActionType.ROTATE
                )
            }

            is Action.OnPictureInPicture -> {
                amplitudeService.playerActionTapped(
                    contentId = action.liveId,
                    contentType = AmplitudeConfig.ContentType.LIVE,
                    playerActionType = AmplitudeConfig.PlayerActionType.PIP
                )
            }

            is Action.OnSkipIntro -> {
                // A missing introId is sent as an empty string.
                amplitudeService.introductionVideoSkipped(action.liveId, action.introId ?: "")
            }

            is Action.OnRequestSignIn -> {
                amplitudeService.connectionModalSubmitted(AmplitudeConfig.FromScreen.LIVE)
            }
        }
    }

    /**
     * With no navLiveId the list of lives is loaded; otherwise that live is resolved by its id.
     */
    private fun initLiveState() {
        updateState(UiState.Loading)
        if (navLiveId == null) {
            loadLiveList()
        } else {
            selectLive(liveId = navLiveId, fromScreen = fromScreen)
        }
    }

    /**
     * Each emission is merged into the current view data only while the state is Live, then passed
     * to LiveEndCollector as a Result.Success. Because collect suspends, this call holds the
     * loadLive coroutine for as long as the flow runs, which is why selectLive calls it last.
     */
    private suspend fun observeLive(liveId: String) {
        getLiveUseCase.invoke(liveId).collect {
            updateSuccessState { liveVMState ->
                when (liveVMState) {
                    is LiveViewModelState.Live -> liveVMState.copy(
                        liveViewData = liveVMState.liveViewData.updateLiveWithChangedFields(
                            it
                        )
                    )
                    else -> liveVMState
                }
            }
            LiveEndCollector(this@LiveViewModel).emit(Result.Success(it))
        }
    }

    /**
     * Cancelling first keeps at most one program-list collection running.
     */
    private fun loadLiveList() {
        loadLivesJob?.cancel()
        loadLivesJob = viewModelScope.launch {
            // With one active live it is selected, which cancels loadLivesJob and so ends this
            // collection too; with several the selection list is shown.
            getProgramsUseCase.invoke().collect(LiveListResultCollector(this@LiveViewModel))
        }
    }

    /**
     * The job is not stored, so only the end of viewModelScope stops this collection.
     */
    private fun loadCurrentUser() {
        viewModelScope.launch {
            userFlowUseCase().collect {
                _currentUser.emit(it)
            }
        }
    }

    /**
     * In the Live state it reloads the same live and program, using the constructor's fromScreen.
     * In any other state, and when no success state exists yet, it reloads the list.
     */
    fun reloadData() {
        val currentState = lastSuccessState()
        when (currentState) {
            is LiveViewModelState.Live -> selectLive(
                currentState.liveViewData.live,
                currentState.liveViewData.programId,
                fromScreen
            )

            is LiveViewModelState.LiveSelection -> loadLiveList()
            null -> loadLiveList()
        }
    }

    fun onSingleTap() {
        loadLiveList()

    }

    /**
     * The launched job is not kept in a field, so neither a later selectLive nor loadLiveList
     * stops it; only the end of viewModelScope does.
     */
    private fun selectLive(liveId: String, fromScreen: Screen) {
        viewModelScope.launch {
            // Each new active-live emission is checked again: the live is selected with its own
            // program while it is active, otherwise the screen goes Home.
            getActiveLiveUseCase.invoke().collect(SelectLiveCollector(this@LiveViewModel, fromScreen, liveId))
        }
    }

    /**
     * Both cancels come first, so a list result or an earlier selection cannot replace the new
     * live. The steps then run in order: Loading, store the selection, fetch the live, build its
     * view data, show Live, send analytics, and start the observers.
     */
    internal fun selectLive(live: Live, programId: String, fromScreen: Screen) {
        loadLivesJob?.cancel()
        loadLive?.cancel()
        // This runs in the injected scope, not viewModelScope. The next selectLive or onCleared
        // cancels it, and cancelling it also ends observeLive.
        loadLive = coroutineScope.launch {
            updateState(UiState.Loading)
            setSelectedLiveUseCase(LiveSelected(live, programId))
            val selectedLive = getSelectedLive(live)
            val skipLoadingEvent = skipAdBufferingEventUseCase()
            val liveViewData = selectedLive.toLiveViewData(skipLoadingEvent)
            // Replaces whatever success state was there, including a selection list, with the new
            // Live state.
            updateSuccessState { LiveViewModelState.Live(liveViewData) }
            amplitudeService.contentLoaded(
                contentId = selectedLive.id,
                contentType = AmplitudeConfig.ContentType.LIVE,
                fromScreen = with(AmplitudeConfig) { fromScreen.toAmplitudeFromScreen() }
            )
            amplitudeService.playerLoaded(selectedLive.id, AmplitudeConfig.ContentType.LIVE)
            singularEventService.launchPlayer()

            // observePolls and observeAdsForLive launch in viewModelScope and return at once. For
            // that reason cancelling loadLive does not stop them; only their next call does.
            observePolls(programId, live.id)
            observeAdsForLive(live = live)
            observeLive(live.id)
        }
    }

    private fun observeAdsForLive(live: Live) {
        loadAdsBreakJob?.cancel()
        loadAdsBreakJob = viewModelScope.launch {
            adsBreakUseCase(live.id).collect(AdsLiveCollector(this@LiveViewModel))
        }
    }

    /**
     * The launched coroutine is passed to PollsCollector as well, so work it starts can belong to
     * this job.
     */
    private fun observePolls(programId: String, liveId: String) {
        observePollJob?.cancel()
        observePollJob = viewModelScope.launch {
            FilteredPollsFlow(getPollsUseCase(GetPollsUseCase.Input(programId)))
                .collect(PollsCollector(programId, liveId, this@LiveViewModel, this))
        }
    }

    /**
     * Holds the job from the latest observeActivePoll call.
     */
    internal var pollObserver: Job? = null

    /**
     * When lastState is null the coroutine returns before collecting, so nothing is observed for
     * that poll.
     */
    internal fun observeActivePoll(
        poll: LivePoll,
        lastState: LiveViewModelState.Live?
    ) {
        pollObserver = viewModelScope.launch {
            // Only successful poll results get through; PollCollector opens the poll once it has
            // results, and ShowPoll reads the poll it keeps in activePoll.
            ActivePollFilterFlow(getPollFlowUseCase(GetPollFlowUseCase.Input(poll.id)))
                .collect(PollCollector(lastState ?: return@launch, this@LiveViewModel))
        }
    }


    /**
     * The starting success state is a selection list with no entries.
     */
    override fun createEmptyState(): LiveViewModelState {
        return LiveViewModelState.LiveSelection(listOf())
    }

    /**
     * viewModelScope jobs end with the view model, but loadLive runs in the injected scope, so it
     * is cancelled here explicitly.
     */
    override fun onCleared() {
        loadLive?.cancel()
        super.onCleared()
    }
}
