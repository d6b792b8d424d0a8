/*
 * Displays the home screen content inside a Box, since the BoxScope receiver restricts callers to
 * a Box scope such as a pull-to-refresh container. The successState and the hoisted MutableState
 * holders go straight to HomeScreenView. Each navigation or selection callback becomes a
 * HomeViewModel.Action sent through viewModel.action. Rail items are computed by the view model
 * against the current ranking campaign.
 */
package com.tortelio.app.ui.feature.home

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Content shown inside the home screen's pull-to-refresh box; forwards every user action to the view model.
@Composable
internal fun BoxScope.HomeScreenPullToRefreshContent(
    successState: HomeViewModel.State,
    scrollState: ScrollState,
    soundEnabled: MutableState<Boolean>,
    playEnabled: MutableState<Boolean>,
    viewModel: HomeViewModel,
    isTrailerVisible: MutableState<Boolean>,
) {
    // The lambdas read successState from this composition, so a click uses isUserLogged and
    // rankingCampaign from the last rendered state. onSoundChange writes the new value into
    // isTrailerVisible, not soundEnabled; because the caller owns that state, the write recomposes
    // whatever reads it. railItems is called per rail, and each call sorts the rail through
    // sortedRankingActor.
    HomeScreenView(
        state = successState,
        scrollState = scrollState,
        soundEnabled = soundEnabled,
        playEnabled = playEnabled,
        onProfileClicked = {
            viewModel.action(HomeViewModel.Action.OnProfileSelected(successState.isUserLogged))
        },
        onNavigateToReplay = {
            viewModel.action(HomeViewModel.Action.OnReplaySelected(it))
        },
        onNavigateToLiveScreen = {
            viewModel.action(HomeViewModel.Action.OnLiveSelected(it))
        },
        onActorClick = { itemsContent, railId ->
            viewModel.action(HomeViewModel.Action.OnActorSelected(itemsContent, railId))
        },
        onRankingClick = {
            viewModel.action(HomeViewModel.Action.ShowCandidates)
        },
        onCategoryClick = { itemsContent, railId ->
            viewModel.action(HomeViewModel.Action.OnCategorySelected(itemsContent, railId))
        },
        onVideoClick = { itemsContent, railId ->
            viewModel.action(HomeViewModel.Action.OnMediaSelected(itemsContent, railId))
        },
        onSoundChange = {
            isTrailerVisible.value = it
        },
        railItems = { rail ->
            viewModel.sortedRankingActor(rail, successState.rankingCampaign)
        },
    )
}
