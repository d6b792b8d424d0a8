/*
 * Renders a three-tab ranking screen (old, ongoing, upcoming) of actors, driven by an
 * AbstractRankingViewModel. RankingScreen reads the app-wide single-tap flag and passes it to
 * RankingScreenView. RankingScreenView starts loading once and keeps the selected tab and the
 * shown actor list as local Compose state. It turns view-model side effects into navigation. Each
 * tab change made on this screen is written both to local state and to the view model through
 * selectedTab. The body shows a loader, an empty-tab message or a grid of actor cells, chosen by
 * status and list contents, and a preview feeds it a fake view model.
 */
package com.tortelio.app.ui.feature.ranking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.tortelio.app.R
import com.tortelio.app.data.model.rankingCampaign.VoteDetails
import com.tortelio.app.models.Actor
import com.tortelio.app.models.ActorState
import com.tortelio.app.ui.OHOAppViewModel
import com.tortelio.app.ui.components.header.Header
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.ErrorDialog
import com.tortelio.app.ui.designSystem.OhoLoaderCircle
import com.tortelio.app.ui.designSystem.OhoTabsV2
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.feature.ranking.RankingViewModel.Effect
import com.tortelio.app.ui.feature.ranking.RankingViewModel.State
import com.tortelio.app.ui.feature.ranking.RankingViewModel.Status
import com.tortelio.app.ui.feature.ranking.view.ActorCell
import com.tortelio.app.ui.feature.ranking.view.RankingActorCell

/**
 * The view model defaults to a Hilt-provided RankingViewModel. Only the single-tap flag and its
 * reset come from OHOAppViewModel.
 */
@Composable
fun RankingScreen(
    viewModel: AbstractRankingViewModel = hiltViewModel<RankingViewModel>(),
    ohoAppViewModel: OHOAppViewModel,
    navController: NavHostController,
    initialTab: String?,
    onConsumeDeepLink: () -> Unit
) {
    // Reading through the by delegate subscribes this composable to the flag, so each flip
    // recomposes it and passes the new boolean down.
    val isSingleTap by ohoAppViewModel.isSingleTap
    RankingScreenView(
        viewModel = viewModel,
        navController = navController,
        isSingleTap = isSingleTap,
        initialTab = initialTab,
        onConsumeDeepLink = onConsumeDeepLink,
        onSingleTap = ohoAppViewModel::resetSingleTap
    )
}

@Composable
fun RankingScreenView(
    viewModel: AbstractRankingViewModel,
    navController: NavHostController,
    isSingleTap: Boolean,
    initialTab: String?,
    onConsumeDeepLink: () -> Unit,
    onSingleTap: () -> Unit
) {
    // Keyed on Unit, so load runs once when the screen enters composition, not on every
    // recomposition. The error dialog's retry calls load again later.
    LaunchedEffect(Unit) {
        viewModel.load(initialTab)
    }

    val state = viewModel.getState()
    // remember evaluates this once, so a later change of initialTab does not reset the tab. With a
    // null initialTab, or one fromString returns null for, the view model's currentTab is used.
    var selectedTab by remember { mutableStateOf((initialTab?.let { RankingTab.fromString(it) }) ?: viewModel.currentTab) }
    // Starts empty and stays empty until the effect below copies the list for the selected tab.
    var filteredActors by remember { mutableStateOf<List<Actor>>(emptyList()) }

    // NavigateTo is the only effect handled here, and it maps straight onto a navController route.
    viewModel.OnSideEffect { effect ->
        when (effect) {
            is Effect.NavigateTo -> navController.navigate(effect.route)
        }
    }

    // Keyed on tab and status only, so the list is re-read when the user switches tabs or a load
    // changes status. onConsumeDeepLink runs after each pick, so the deep-link tab is reported as
    // consumed once the first list is shown.
    LaunchedEffect(selectedTab, state.status) {
        filteredActors = when (selectedTab) {
            RankingTab.Old -> state.oldActors
            RankingTab.OnGoing -> state.ongoingActors
            RankingTab.Upcoming -> state.upcomingActors
        }
        onConsumeDeepLink()
    }

    // Runs whenever the flag changes, and does nothing when it turns false. On true it forces the
    // ongoing tab in both places, then resets the flag through onSingleTap so the next single tap
    // can trigger it again.
    LaunchedEffect(isSingleTap) {
        if (isSingleTap) {
            selectedTab = RankingTab.OnGoing
            viewModel.selectedTab(RankingTab.OnGoing)
            onSingleTap()
        }
    }

    // Drawn alongside the screen content while status is ERROR. Try again reloads without a tab
    // argument, and cancel is left to the view model.
    if (state.status == Status.ERROR) {
        ErrorDialog(
            title = stringResource(R.string.error_data),
            confirmText = stringResource(R.string.error_dialog_try_again_button),
            dismissText = stringResource(R.string.error_dialog_cancel_button),
            onConfirm = { viewModel.load() },
            onDismiss = viewModel::dismissErrorDialog
        )
    }

    Column(
        modifier = Modifier
            .background(Color.Black)
            .fillMaxSize()
    ) {
        Header(title = stringResource(R.string.ranking_title))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Dimens.Padding.pad16, top = Dimens.Padding.pad12, end = Dimens.Padding.pad16)
        ) {
            // Tab order is fixed here. A selection updates local state, which re-runs the list
            // effect, and informs the view model.
            OhoTabsV2(
                tabs = listOf(RankingTab.Old, RankingTab.OnGoing, RankingTab.Upcoming),
                initialSelectedTab = selectedTab,
                onSelectTab = { tab ->
                    selectedTab = tab
                    viewModel.selectedTab(tab)
                }
            )

            // Branch order matters: loading wins over an empty list, so the empty message appears
            // only once loading has finished.
            when {
                state.status == Status.LOADING -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        OhoLoaderCircle(modifier = Modifier.size(40.dp))
                    }
                }
                filteredActors.isEmpty() && state.status != Status.LOADING -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The empty message depends on the selected tab.
                        Text(
                            text = stringResource(
                                when (selectedTab) {
                                    RankingTab.Old -> R.string.ranking_no_candidates_old
                                    RankingTab.OnGoing -> R.string.ranking_no_candidates_in_progress
                                    RankingTab.Upcoming -> R.string.ranking_no_candidates_coming_soon
                                }
                            ),
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            style = OhoTextStyle.Heading.title3,
                        )
                    }
                }
                else -> {
                    // FixedSize fits as many 145dp columns as the width allows, with 20dp gaps,
                    // and centres the row. For example, a 328dp-wide grid holds two columns (145 +
                    // 20 + 145 = 310), while three would need 475dp.
                    LazyVerticalGrid(
                        columns = GridCells.FixedSize(145.dp),
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad32),
                        horizontalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterHorizontally),
                        contentPadding = PaddingValues(vertical = Dimens.Padding.pad25)
                    ) {
                        // A full-width subtitle row is added only on the ongoing tab while the
                        // ranking is not ended. Its text depends on whether the ranking is hidden.
                        if (selectedTab == RankingTab.OnGoing && !state.isRankingEnded) {
                            item(span = { GridItemSpan(maxLineSpan) }) {
                                Text(
                                    text = stringResource(
                                        if (!state.isRankingHidden)
                                            R.string.ranking_favorite_actor_subtitle
                                        else R.string.ranking_subtitle
                                    ),
                                    style = OhoTextStyle.Body.body3.copy(
                                        color = Colors.Gray.greyScale200,
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }
                        }

                        // Items are addressed by index into the list captured in this composition.
                        items(filteredActors.size) { index ->
                            val actor = filteredActors[index]
                            // Grayscale (saturation 0) applies to every actor on the old tab and
                            // to frozen actors on any tab. A null isFrozen counts as not frozen
                            // because of the == true check.
                            val colorFilter =
                                if (actor.isFrozen == true || selectedTab == RankingTab.Old) {
                                    ColorFilter.colorMatrix(
                                        ColorMatrix().apply { setToSaturation(0f) }
                                    )
                                } else {
                                    null
                                }
                            when (selectedTab) {
                                RankingTab.OnGoing -> {
                                    // voteDetails may be null for an actor. The ranked cell then
                                    // gets a null rank and 0f progress.
                                    val voteDetails = viewModel.getVoteDetails(actor.id)
                                    // Once the state reports a ranking result, ongoing actors use
                                    // the ranked cell with position and percentage. Before that
                                    // they use the plain cell, fixed at 140dp wide and centred.
                                    if (state.hasRankingResult) {
                                        RankingActorCell(
                                            colorFilter = colorFilter,
                                            name = actor.name ?: "",
                                            rank = voteDetails?.position,
                                            progress = voteDetails?.percentage ?: 0f,
                                            imageUri = actor.avatar,
                                            hidden = state.isRankingHidden,
                                            onClick = { viewModel.navigateToActor(actor.id) }
                                        )
                                    } else {
                                        ActorCell(
                                            modifier = Modifier.width(140.dp),
                                            horizontal = Alignment.CenterHorizontally,
                                            colorFilter = colorFilter,
                                            name = actor.name ?: "",
                                            imageUri = actor.avatar,
                                            onClick = { viewModel.navigateToActor(actor.id) }
                                        )
                                    }
                                }
                                // Old and upcoming actors share the plain cell without the width
                                // modifier, so it takes its default size inside the 145dp column.
                                RankingTab.Old,
                                RankingTab.Upcoming -> {
                                    ActorCell(
                                        colorFilter = colorFilter,
                                        name = actor.name ?: "",
                                        imageUri = actor.avatar,
                                        onClick = { viewModel.navigateToActor(actor.id) }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun RankingScreenPreview() {
    // Only getState returns data. Every other override is a no-op or a constant, so taps, loads
    // and tab changes do nothing in the preview.
    val fakeViewModel = object : AbstractRankingViewModel() {
        @Composable
        override fun getState(): State {
            // Only oldActors is filled, and the status is SUCCESS, so no loader is drawn.
            return State(
                status = Status.SUCCESS,
                oldActors = listOf(
                    Actor(
                        id = "1",
                        name = "Une Star avec un nom assez long",
                        avatar = null,
                        state = ActorState.UPCOMING,
                        isGuest = false
                    ),
                    Actor(
                        id = "2",
                        name = "Yann",
                        avatar = null,
                        state = ActorState.UPCOMING,
                        isGuest = false
                    ),
                    Actor(
                        id = "2",
                        name = "Ivan le terrible",
                        avatar = null,
                        state = ActorState.UPCOMING,
                        isGuest = false
                    ),
                )
            )
        }

        // Empty, so the preview relies entirely on the fixed state above.
        override fun load(initialTab: String?) {}
        override fun isRankingHidden(): Boolean {
            return false
        }

        // The getter always returns OnGoing, and the setter discards writes, so this fallback tab
        // never changes.
        override var currentTab: RankingTab
            get() = RankingTab.OnGoing
            protected set(value) {}

        override fun selectedTab(tab: RankingTab) {}
        // Returning null means any ranked cell would show no rank and zero progress.
        override fun getVoteDetails(actorId: String): VoteDetails? {
            return null
        }

        override fun navigateToActor(actorId: String) {}
        override fun dismissErrorDialog() {}
    }
    // The initial tab is passed as OnGoing's paramName, the same form a deep link supplies.
    // Callbacks are empty, and isSingleTap is false, so the single-tap effect does nothing.
    RankingScreenView(
        viewModel = fakeViewModel,
        navController = rememberNavController(),
        isSingleTap = false,
        initialTab = RankingTab.OnGoing.paramName,
        onConsumeDeepLink = {},
        onSingleTap = {}
    )
}
