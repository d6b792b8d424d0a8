package com.tortelio.app.ui.feature.live

import androidx.lifecycle.viewModelScope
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
 * Shows either the program list or one selected live with its polls and ad breaks. It also sends
 * player analytics.
 */
class LiveViewModel @AssistedInject constructor(
    @Assisted val navLiveId: String? = null,
    @Assisted val fromScreen: Screen,
    @DefaultCoroutineScope private val coroutineScope: CoroutineScope,
    private val getActiveLiveUseCase: GetActiveLiveUseCase,
    private val getLiveUseCase: GetLiveUseCase,
    private val setSelectedLiveUseCase: SetSelectedLiveUseCase,
    private val getSelectedLive: GetSelectedLiveUseCase,
    private val adsBreakUseCase: GetAdsBreakUseCase,
    private val getPollsUseCase: GetPollsUseCase,
    private val userFlowUseCase: UserFlowUseCase,
    private val amplitudeService: AmplitudeService,
    private val getProgramsUseCase: GetProgramsUseCase,
    private val getPollFlowUseCase: GetPollFlowUseCase,
    private val getPollUseCase: GetPollUseCase,
    private val skipAdBufferingEventUseCase: GetSkipAdBufferingEventUseCase,
    private val singularEventService: SingularEventService
) : UiRememberSuccessStateViewModel<LiveViewModelState, Action, LiveViewModel.Effect>() {

    /**
     * Each job is cancelled before it is replaced, so at most one of each kind runs.
     */
    private var loadLivesJob: Job? = null
    private var loadLive: Job? = null
    private var observePollJob: Job? = null
    private var loadAdsBreakJob: Job? = null
    private val _currentUser = MutableStateFlow<User?>(null)

    private var activePoll: LivePoll? = null

    private var initialPolls = listOf<LivePoll>()

    /**
     * One-off effects for the screen to consume. NavigateToTab moves to another live's tab.
     */
    sealed class Effect {
        data class NavigateToTab(val route: String, val tabIndex: Int) : Effect()
    }

    @AssistedFactory
    interface Factory {
        fun create(navLiveId: String? = null, fromScreen: Screen): LiveViewModel
    }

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
                // Without an active poll, or outside the Live state, ShowPoll leaves the state
                // unchanged.
                updateSuccessState { liveViewModelState ->
                    activePoll?.let {
                        if (liveViewModelState is LiveViewModelState.Live) {
                            val isPollResult = it.results != null && it.isEnded

                            // Poll durations are in seconds and the timer counts milliseconds, so
                            // a countDownChoices of 30 gives 30000f. The results duration is used
                            // only when the poll has ended and has results.
                            PollCountdownUtils.initCountDownTimer =
                                if (isPollResult) it.countDownShowResults.toFloat() * 1000 else it.countDownChoices.toFloat() * 1000
                            // Each ShowPoll restarts the countdown from the full duration.
                            PollCountdownUtils.timerCountDown =
                                PollCountdownUtils.initCountDownTimer

                            val newState =
                                liveViewModelState.liveViewData.copy(
                                    isPollVisible = true,
                                    isPollResultsVisible = false,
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
                updateSuccessState { liveViewModelState ->
                    if (liveViewModelState is LiveViewModelState.Live) {
                        liveViewModelState.copy(
                            liveViewData = liveViewModelState.liveViewData.copy(
                                isPollVisible = false
                            )
                        )
                    } else {
                        liveViewModelState
                    }
                }
            }

            is Action.OnTabSwitched -> {
                amplitudeService.playerTabSwitched(
                    sourceId = action.liveId,
                    type = AmplitudeConfig.ContentType.LIVE,
                    tabType = when (action.tab) {
                        LiveTabs.Chat -> AmplitudeConfig.PlayerTabType.LIVE_CHAT
                        LiveTabs.Highlights -> AmplitudeConfig.PlayerTabType.LIVE_HIGHLIGHTS
                    }
                )
            }

            is Action.OnChangeOrientation -> {
                amplitudeService.playerActionTapped(
                    sourceId = action.liveId,
                    type = AmplitudeConfig.ContentType.LIVE,
                    actionType = AmplitudeConfig.PlayerActionType.ROTATE
                )
            }

            is Action.OnPictureInPicture -> {
                amplitudeService.playerActionTapped(
                    sourceId = action.liveId,
                    type = AmplitudeConfig.ContentType.LIVE,
                    actionType = AmplitudeConfig.PlayerActionType.PIP
                )
            }

            is Action.OnSkipIntro -> {
                // A missing intro id is sent as an empty string.
                amplitudeService.introductionVideoSkipped(action.liveId, action.introId ?: "")
            }

            is Action.OnRequestSignIn -> {
                amplitudeService.connectionModalSubmitted(AmplitudeConfig.FromScreen.LIVE)
            }
        }
    }

    private fun initLiveState() {
        updateState(UiState.Loading)
        // With no live id from navigation, the program list is shown first.
        if (navLiveId == null) {
            loadLiveList()
        } else {
            selectLive(liveId = navLiveId, fromScreen = fromScreen)
        }
    }

    /**
     * Suspends for as long as the live flow emits. Each emission merges the changed fields into
     * the Live state.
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
        }
    }

    private fun loadLiveList() {
        // Only one program-list collection runs at a time.
        loadLivesJob?.cancel()
        loadLivesJob = viewModelScope.launch {
            getProgramsUseCase.invoke()
                .collect {
                    updateSuccessState { liveVMState ->
                        if (liveVMState is LiveViewModelState.LiveSelection) {
                            liveVMState.copy(
                                programListItems = it.programsWithSelection
                            )
                        } else {
                            LiveViewModelState.LiveSelection(it.programsWithSelection)
                        }
                    }
                    // A non-null selection goes through the active-live check below. The selection
                    // it ends in cancels loadLivesJob, which ends this collection too.
                    if (it.selectedLive != null) {
                        selectLive(it.selectedLive, fromScreen)
                    }
                }
        }
    }

    private fun loadCurrentUser() {
        viewModelScope.launch {
            userFlowUseCase().collect {
                _currentUser.emit(it)
            }
        }
    }

    fun reloadData() {
        // This is null before any success state exists. In that case it falls back to the program
        // list.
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

    private fun selectLive(liveId: String, fromScreen: Screen) {
        viewModelScope.launch {
            // Each new active-live emission is checked again, so this may navigate away or reload
            // the live long after the first call.
            getActiveLiveUseCase.invoke().collect {
                // Another live is active: navigate to its tab instead of loading this one here
                if (it.isNotBlank() && liveId != it) {
                    currentEffect = Effect.NavigateToTab(
                        route = Screen.Live.plus("/$it"),
                        tabIndex = LIVE_TAB_INDEX
                    )
                } else {
                    // Runs when no live is active or the active one is this one. It takes only the
                    // first emission of the live and uses no known program.
                    selectLive(getLiveUseCase.invoke(liveId).first(), UNKNOWN_PROGRAM_ID, fromScreen)
                }
            }
        }
    }

    private fun selectLive(live: Live, programId: String, fromScreen: Screen) {
        // Stops the program-list collection so further list emissions do not start another
        // selection, and drops any earlier selection still running.
        loadLivesJob?.cancel()
        loadLive?.cancel()
        // This runs in the injected scope, not viewModelScope. Only the next selectLive cancels
        // it, and cancelling it also ends observeLive.
        loadLive = coroutineScope.launch {
            // Loading is shown again even when switching from one live to another.
            updateState(UiState.Loading)
            setSelectedLiveUseCase(LiveSelected(live, programId))
            val selectedLive = getSelectedLive(live)
            val skipLoadingEvent = skipAdBufferingEventUseCase()
            val liveViewData = LiveViewData.toLiveViewData(selectedLive, skipLoadingEvent)
            // This replaces any earlier state, including the program selection list.
            updateSuccessState { LiveViewModelState.Live(liveViewData) }
            amplitudeService.contentLoaded(
                sourceId = selectedLive.id,
                type = AmplitudeConfig.ContentType.LIVE,
                fromScreen = AmplitudeConfig.toAmplitudeFromScreen(fromScreen)
            )
            amplitudeService.playerLoaded(selectedLive.id, AmplitudeConfig.ContentType.LIVE)
            singularEventService.launchPlayer()

            // observeLive never returns while its flow is active, so it must stay last; polls and
            // ads start their own jobs and return at once.
            observePolls(programId, live.id)
            observeAdsForLive(live = live)
            observeLive(live.id)
        }
    }

    private fun observeAdsForLive(live: Live) {
        loadAdsBreakJob?.cancel()
        loadAdsBreakJob = viewModelScope.launch {
            adsBreakUseCase(liveId = live.id).collect { adBreakList ->
                updateSuccessState { liveViewModelState ->
                    if (liveViewModelState is LiveViewModelState.Live) {
                        liveViewModelState.copy(
                            liveViewData = liveViewModelState.liveViewData.copy(
                                adBreakList = adBreakList,
                            )
                        )
                    } else {
                        liveViewModelState
                    }
                }
            }
        }
    }

    private fun observePolls(programId: String, liveId: String) {
        observePollJob?.cancel()
        observePollJob = viewModelScope.launch {
            // Only successful poll lists get through. Loading and other states are dropped.
            getPollsUseCase(GetPollsUseCase.Input(programId = programId))
                .filter { it is UiState.Success<*> }
                .collect { pollsState ->
                    @Suppress("UNCHECKED_CAST")
                    val currentPoll = (pollsState as UiState.Success<List<LivePoll>>).value.firstOrNull()
                        ?: return@collect
                    // Ended polls are never observed. Each call starts a new poll observer, and
                    // the cast expects the Live state.
                    if (!currentPoll.isEnded && !initialPolls.contains(currentPoll)) {
                        observeActivePoll(currentPoll, lastSuccessState() as LiveViewModelState.Live)
                    }
                    updateSuccessState { liveViewModelState ->
                        if (liveViewModelState is LiveViewModelState.Live) {
                            liveViewModelState.copy(
                                liveViewData = liveViewModelState.liveViewData.copy(
                                    lastPollId = currentPoll.id
                                )
                            )
                        } else {
                            liveViewModelState
                        }
                    }
                }
        }
    }

    private var pollObserver: Job? = null

    private fun observeActivePoll(
        poll: LivePoll,
        lastState: LiveViewModelState.Live?
    ) {
        pollObserver = viewModelScope.launch {
            getPollFlowUseCase(GetPollFlowUseCase.Input(pollId = poll.id))
                .filter { it !is UiState.Loading }
                .collect {
                    // Every state except Loading reaches this point. activePoll holds the same
                    // value as the view state, so ShowPoll reads the latest poll.
                    activePoll = it.getSuccess()
                    updateSuccessState { liveViewModelState ->
                        if (liveViewModelState is LiveViewModelState.Live) {
                            liveViewModelState.copy(
                                liveViewData = liveViewModelState.liveViewData.copy(
                                    activePoll = it.getSuccess()
                                )
                            )
                        } else {
                            liveViewModelState
                        }
                    }
                }
        }
    }


    /**
     * The state before any data arrives is an empty selection list.
     */
    override fun createEmptyState(): LiveViewModelState {
        return LiveViewModelState.LiveSelection(listOf())
    }
}
