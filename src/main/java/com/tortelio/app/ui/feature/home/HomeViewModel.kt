/*
 * Drives the home screen by reading the current ranking campaign, user and cached rails. It keeps
 * only the rails the visitor may see, orders them by rank and publishes them as a Success state,
 * or as an Error state if any read throws. init starts one load and subscribes to the user flow,
 * so that every user emission reloads. RefreshData first asks for the current program's rails and
 * then reloads. UI actions become analytics calls plus navigation effects, and sortedRankingActor
 * shares the randomizeRails flag with the refresh path.
 */
package com.tortelio.app.ui.feature.home

import androidx.lifecycle.viewModelScope
import com.tortelio.app.data.model.rankingCampaign.RankingCampaign
import com.tortelio.app.data.repositories.events.AmplitudeConfig
import com.tortelio.app.data.repositories.events.AmplitudeService
import com.tortelio.app.domain.GetCacheRailsUseCase
import com.tortelio.app.domain.GetCurrentProgramUseCase
import com.tortelio.app.domain.GetCurrentRankingCampaignUseCase
import com.tortelio.app.domain.GetCurrentUserUseCase
import com.tortelio.app.domain.GetRailsUseCase
import com.tortelio.app.domain.UserFlowUseCase
import com.tortelio.app.models.ContentTypeLabel
import com.tortelio.app.models.ItemsContent
import com.tortelio.app.models.Rail
import com.tortelio.app.models.RailVisibility
import com.tortelio.app.models.sortedByVotePosition
import com.tortelio.app.ui.navigation.Screen
import com.tortelio.app.ui.navigation.ScreenArg
import com.tortelio.app.ui.utils.UiState
import com.tortelio.app.ui.utils.UiStateViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeViewModel @Inject constructor(
    private val userFlowUseCase: UserFlowUseCase,
    private val amplitudeService: AmplitudeService,
    private val getCacheRailsUseCase: GetCacheRailsUseCase,
    private val getRailsUseCase: GetRailsUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getCurrentProgramUseCase: GetCurrentProgramUseCase,
    private val getCurrentRankingCampaignUseCase: GetCurrentRankingCampaignUseCase
) : UiStateViewModel<HomeViewModel.State, HomeViewModel.Action, HomeViewModel.Effect>() {
    /**
     * Memorized order of the ranking actor rail, null until sortedRankingActor first runs in a
     * Success state; reloads do not clear it, so a later Error or refresh state still shows the
     * last order.
     */
    private var rankingActorRail: List<ItemsContent>? = null
    /**
     * When true, the next Success-state call to sortedRankingActor rebuilds and shuffles the list;
     * it starts true, is set again by refreshData and is cleared after that call.
     */
    private var randomizeRails = true

    /**
     * Both calls launch separate coroutines, so if the user flow emits at once, two loads may run
     * together and the last to finish sets the state.
     */
    fun init() {
        loadData()
        observeUser()
    }

    private fun refreshData() {
        viewModelScope.launch {
            setRefreshState()
            // A null program skips the fetch but still reloads. The fetch result is not used,
            // because the rails shown are read through getCacheRailsUseCase in loadDataSuspend.
            getCurrentProgramUseCase()?.let {
                getRailsUseCase(GetRailsUseCase.Input(it.id))
            }
            // The flag is set again before the reload, so the first sortedRankingActor call after
            // this refresh reaches Success and reshuffles the ranking rail.
            randomizeRails = true
            loadDataSuspend()
        }
    }

    private fun observeUser() {
        viewModelScope.launch {
            // The emitted value is ignored; loadDataSuspend reads the user again itself, and this
            // collection lasts as long as viewModelScope.
            userFlowUseCase().collect {
                loadDataSuspend()
            }
        }
    }

    private fun loadData() {
        viewModelScope.launch {
            loadDataSuspend()
        }
    }

    private suspend fun loadDataSuspend() {
        // An exception from any of the three reads replaces the whole state with Error, and no
        // partial rail list is published.
        try {
            val rankingCampaign = getCurrentRankingCampaignUseCase()
            val user = getCurrentUserUseCase()
            // sortedBy below is stable, so rails with equal rank keep the order in which the cache
            // returned them.
            val rails = getCacheRailsUseCase()
                .filter {
                    // The when is exhaustive, so a guest (user == null) keeps All and Guests
                    // rails, and a logged-in user keeps All and Users rails.
                    when (it.visibility) {
                        RailVisibility.All -> true
                        RailVisibility.Users -> user != null
                        RailVisibility.Guests -> user == null
                    }
                }
                .filter {
                    // hide ranking from rail if ended and no voteDetails
                    if (it.contentType.label == ContentTypeLabel.ActorRanking && rankingCampaign?.isEnded == true) {
                        // For an ended campaign, the actor ranking rail stays only if votesDetails
                        // is non-empty; null or empty details drop it. A null or still-running
                        // campaign keeps it through the else branch.
                        rankingCampaign.votesDetails?.isNotEmpty() == true
                    } else {
                        true
                    }
                }
                .sortedBy { it.rank }
            // isUserLogged comes from the same user read used for filtering, so the flag and the
            // rail set always agree.
            updateState(
                UiState.Success(
                    State(
                        isUserLogged = user != null,
                        rails = rails,
                        rankingCampaign = rankingCampaign
                    )
                )
            )
        } catch (e: Exception) {
            updateState(
                UiState.Error(
                    exception = e,
                )
            )
        }
    }

    /**
     * For actor, category and media taps, a null content id makes the tap do nothing: no analytics
     * event and no navigation.
     */
    override fun onAction(action: Action) {
        when (action) {
            is Action.OnActorSelected -> {
                Timber.d("OnActorSelected: ${action.contentItem}")
                action.contentItem.id?.let {
                    // The analytics call runs before the navigation effect, and the rail id is
                    // passed so the event records which rail held the item.
                    amplitudeService.railContentTapped(
                        contentId = it,
                        contentType = AmplitudeConfig.ContentType.ACTOR,
                        fromScreen = AmplitudeConfig.FromScreen.HOME,
                        railId = action.railId
                    )
                    sideEffect(
                        Effect.NavigateTo(
                            route = Screen.Actor.buildNavigateRoute(ScreenArg.ActorId to it)
                        )
                    )
                }
            }

            Action.ShowCandidates ->
                // We need to navigate to Ranking
                sideEffect(Effect.NavigateToTab(Screen.Ranking.route))

            is Action.OnCategorySelected -> {
                Timber.d("OnCategorySelected: ${action.contentItem}")
                action.contentItem.id?.let {
                    amplitudeService.railContentTapped(
                        contentId = it,
                        contentType = AmplitudeConfig.ContentType.CATEGORY,
                        fromScreen = AmplitudeConfig.FromScreen.HOME,
                        railId = action.railId
                    )
                    sideEffect(
                        Effect.NavigateTo(
                            route = Screen.Category.buildNavigateRoute(ScreenArg.CategoryId to it)
                        )
                    )
                }
            }

            is Action.OnMediaSelected -> {
                Timber.d("OnMediaSelected: ${action.contentItem}")
                action.contentItem.id?.let {
                    amplitudeService.railContentTapped(
                        contentId = it,
                        contentType = AmplitudeConfig.ContentType.MEDIA,
                        fromScreen = AmplitudeConfig.FromScreen.HOME,
                        railId = action.railId
                    )
                    sideEffect(
                        Effect.NavigateTo(
                            route = Screen.Replay.buildNavigateRoute(ScreenArg.ReplayId to it)
                        )
                    )
                }
            }

            is Action.OnProfileSelected -> {
                // Guests go to Auth with the "email" state and send no analytics event; only
                // connected users send the profile-tapped event.
                if (action.userConnected.not()) {
                    Timber.d("Navigate to Auth")
                    sideEffect(
                        Effect.NavigateTo(
                            route = Screen.Auth.buildNavigateRoute(ScreenArg.AuthState to "email")
                        )
                    )
                } else {
                    amplitudeService.sendTagProfileTappedEvent()
                    Timber.d("Navigate to Profile")
                    sideEffect(
                        Effect.NavigateTo(
                            route = Screen.Profile.route
                        )
                    )
                }
            }

            is Action.OnReplaySelected -> {
                // The analytics call runs in its own coroutine, and the navigation effect below is
                // sent without waiting for it.
                viewModelScope.launch {
                    amplitudeService.introductionVideoTapped(action.replay, AmplitudeConfig.ContentType.MEDIA)
                }
                sideEffect(
                    Effect.NavigateTo(
                        route = Screen.Replay.buildNavigateRoute(ScreenArg.ReplayId to action.replay)
                    )
                )
            }

            is Action.OnLiveSelected -> {
                viewModelScope.launch {
                    amplitudeService.introductionVideoTapped(action.liveId, AmplitudeConfig.ContentType.LIVE)
                }
                // Unlike replays, a live item is opened as a tab, though its route still carries
                // the live id argument.
                sideEffect(
                    Effect.NavigateToTab(
                        route = Screen.Live.buildNavigateRoute(ScreenArg.LiveId to action.liveId)
                    )
                )
            }

            Action.RefreshData -> {
                refreshData()
            }
        }
    }

    /**
     * Sorts the rail items by vote position and memorizes the result.
     *
     * The items are shuffled once after each (re)load; while the state is not Success,
     * the last memorized list is returned.
     */
    fun sortedRankingActor(rail: Rail, rankingCampaign: RankingCampaign?): List<ItemsContent> {
        // While the state is Success, the list is rebuilt only on the first call after init or a
        // refresh (or while none is memorized), and only that first call shuffles, because the
        // flag is cleared below; any other state returns the last memorized list, or an empty one
        // if none was kept yet.
        if (state.value is UiState.Success) {
            if (randomizeRails || rankingActorRail == null) {
                // A rail with null itemsContent yields null here, which the return turns into an
                // empty list.
                rankingActorRail = rail.itemsContent?.sortedByVotePosition(rankingCampaign)
                if (randomizeRails) {
                    rankingActorRail = rankingActorRail?.shuffled()
                }
            }
            // The flag is cleared even when no shuffle happened, so later Success calls reuse the
            // memorized order until the next refresh.
            randomizeRails = false
            return rankingActorRail ?: emptyList()
        } else {
            return rankingActorRail ?: emptyList()
        }
    }

    /**
     * Every user input the screen can send to onAction, which handles each case with a when
     * statement.
     */
    sealed class Action {
        data object RefreshData : Action()
        data class OnActorSelected(val contentItem: ItemsContent, val railId: String) : Action()
        data object ShowCandidates : Action()
        data class OnCategorySelected(val contentItem: ItemsContent, val railId: String) : Action()
        data class OnMediaSelected(val contentItem: ItemsContent, val railId: String) : Action()
        data class OnProfileSelected(val userConnected: Boolean) : Action()
        data class OnReplaySelected(val replay: String) : Action()
        data class OnLiveSelected(val liveId: String) : Action()
    }

    /**
     * Navigation requests sent through sideEffect; both carry a ready-built route string.
     */
    sealed class Effect {
        data class NavigateTo(val route: String) : Effect()
        data class NavigateToTab(val route: String) : Effect()
    }

    /**
     * Payload of the Success state, where the defaults give a guest with no rails and no campaign.
     */
    data class State(
        val isUserLogged: Boolean = false,
        val rails: List<Rail> = emptyList(),
        val rankingCampaign: RankingCampaign? = null
    )
}
