/*
 * Shows the team's announcements in a pull-to-refresh list, with loading, empty and error-dialog
 * states, scrolling to a deep-linked announcement or to the top on a repeated tab tap.
 * ActivitiesScreen reads the single-tap flag from the app-wide view model and hands it, with
 * callbacks, to ActivitiesScreenView. The view takes all its data from getState and sends every
 * user intent back through onAction. One saveable index holds the scroll target, and three effects
 * write it: the deep-link effect, the scroll observer and the single-tap effect. Tapping an
 * announcement builds an Actor or Replay route from its payload and navigates.
 */
package com.tortelio.app.ui.feature.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.tortelio.app.R
import com.tortelio.app.models.TypeAnnouncement
import com.tortelio.app.ui.OHOAppViewModel
import com.tortelio.app.ui.components.header.Header
import com.tortelio.app.ui.designSystem.ErrorDialog
import com.tortelio.app.ui.feature.activities.data.mockDataAnnouncements
import com.tortelio.app.ui.feature.activities.view.AnnouncementItem
import com.tortelio.app.ui.navigation.Screen
import com.tortelio.app.ui.navigation.ScreenArg
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun ActivitiesScreen(
    viewModel: AbstractActivitiesViewModel = hiltViewModel<ActivitiesViewModel>(),
    ohoAppViewModel: OHOAppViewModel,
    navController: NavHostController,
    announcementId: String?,
    onConsumeDeepLink: () -> Unit
) {
    // The flag is read during composition and passed down as a plain Boolean, so the effect keyed
    // on it in the view restarts whenever it flips.
    val isSingleTap = ohoAppViewModel.isSingleTap.value

    ActivitiesScreenView(
        viewModel = viewModel,
        navController = navController,
        isSingleTap = isSingleTap,
        onSingleTap = { ohoAppViewModel.resetSingleTap() },
        announcementId = announcementId,
        onConsumeDeepLink = onConsumeDeepLink
    )
}

@Composable
fun ActivitiesScreenView(
    viewModel: AbstractActivitiesViewModel,
    navController: NavHostController,
    announcementId: String?,
    isSingleTap: Boolean,
    onConsumeDeepLink: () -> Unit,
    onSingleTap: () -> Unit
) {
    // Keyed on Unit, so Load is sent once when the view enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.onAction(ActivitiesViewModel.Action.Load)
    }

    val state = viewModel.getState()
    val listState = rememberLazyListState()
    // -1 means no scroll target, and scrollToItem skips negative values.
    val indexToScroll = rememberSaveable { mutableIntStateOf(-1) }

    // Reruns whenever the status changes. indexToScroll is the saved holder, not its value, so it
    // keeps this effect from restarting on scroll. indexOfFirst gives -1 when announcementId is
    // null or matches nothing, and scrollToItem then does nothing; a match is one item further
    // down the list, below the header row.
    LaunchedEffect(state.status, indexToScroll) {
        if (state.status == ActivitiesViewModel.Status.SUCCESS) {
            // For example, a deep-link match at announcements index 2 becomes LazyColumn row 3,
            // because row 0 is the header text.
            indexToScroll.intValue =
                state.announcements.indexOfFirst { it.id == announcementId }.let { if (it < 0) it else it + 1 }
            scrollToItem(listState, indexToScroll.intValue)
            // This runs on every entry into SUCCESS, whether or not a match was found. If
            // announcementId is still set when a later refresh returns to SUCCESS, the list
            // scrolls to it again.
            onConsumeDeepLink()
        }
    }

    // Keeps indexToScroll following the user's top visible row. distinctUntilChanged drops
    // repeats, so the holder is written only when that row actually changes.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }
            .distinctUntilChanged()
            .collect { index ->
                indexToScroll.intValue = index
            }
    }

    // A repeated tab tap scrolls to row 0. onSingleTap then resets the flag in the app view model,
    // so the next tap flips it to true again and restarts this effect.
    LaunchedEffect(isSingleTap) {
        if (isSingleTap) {
            indexToScroll.intValue = 0
            scrollToItem(listState, indexToScroll.intValue)
            onSingleTap()
        }
    }

    // The dialog needs both ERROR status and showErrorDialog. Retry and dismiss only send actions,
    // and the view model decides the next state.
    if (state.status == ActivitiesViewModel.Status.ERROR && state.showErrorDialog) {
        ErrorDialog(
            title = stringResource(R.string.error_data),
            confirmText = stringResource(R.string.error_dialog_try_again_button),
            dismissText = stringResource(R.string.error_dialog_cancel_button),
            onConfirm = { viewModel.onAction(ActivitiesViewModel.Action.OnRetry) },
            onDismiss = { viewModel.onAction(ActivitiesViewModel.Action.OnDismissErrorDialog) }
        )
    }

    Column(modifier = Modifier
        .background(Color.Black)
        .fillMaxWidth()
    ) {
        Header(title = stringResource(R.string.activities_title))

        // The refresh indicator shows only in REFRESHING. In that status the current announcements
        // stay visible, since only LOADING replaces them with a spinner.
        PullToRefreshBox(state.status == ActivitiesViewModel.Status.REFRESHING,
            onRefresh = { viewModel.onAction(ActivitiesViewModel.Action.OnRefresh) }
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(0.dp, 0.dp),
                state = listState
            ) {
                // This header row is always item 0, which is why deep-link matches are shifted by
                // one.
                item {
                    Text("Announcements from the team", color = Color.White, modifier = Modifier.padding(16.dp))
                }

                when {
                    // LOADING is checked first, so an empty list shows the spinner while loading.
                    // With no items in any other status, ERROR included, the empty message shows
                    // instead.
                    state.status == ActivitiesViewModel.Status.LOADING -> {
                        item {
                            // fillParentMaxSize lets this single item fill the LazyColumn's
                            // viewport.
                            LoadingState(modifier = Modifier.fillParentMaxSize())
                        }
                    }

                    state.announcements.isEmpty() -> {
                        item {
                            EmptyState(
                                modifier = Modifier.fillParentMaxSize(),
                                emptyMessage = stringResource(R.string.empty_announcements_message)
                            )
                        }
                    }

                    else -> {
                        // The index passed on is the position within announcements, one less than
                        // the item's LazyColumn row.
                        itemsIndexed(state.announcements) { index, announcement ->
                            AnnouncementItem(
                                index = index,
                                item = announcement,
                                onCLick = {
                                    val route = when (announcement.type) {
                                        TypeAnnouncement.Actor -> {
                                            // An Actor announcement without an actor yields a null
                                            // route, so the tap is ignored. The Media branch below
                                            // behaves the same way when media is null.
                                            announcement.actor?.let { actor ->
                                                Screen.Actor.buildNavigateRoute(
                                                    ScreenArg.ActorId to actor.id
                                                )
                                            }
                                        }
                                        TypeAnnouncement.Media -> {
                                            announcement.media?.let { media ->
                                                Screen.Replay.buildNavigateRoute(
                                                    ScreenArg.ReplayId to media.id
                                                )
                                            }
                                        }
                                        TypeAnnouncement.Default -> {
                                            null // No navigation for default announcements
                                        }
                                    }
                                    route?.let { navController.navigate(it) }
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Negative values are skipped, so the -1 for "no match" never reaches animateScrollToItem. That
 * call suspends until the animation ends, so the caller's next step, onConsumeDeepLink or
 * onSingleTap, runs after the scroll.
 */
private suspend fun scrollToItem(listState: LazyListState, index: Int) {
    if (index >= 0) { listState.animateScrollToItem(index) }
}


@Preview(showBackground = true)
@Composable
fun ActivitiesScreenPreview() {
    // An anonymous stub returns a fixed SUCCESS state with mock announcements. Its onAction
    // ignores every action, so the Load, refresh and retry calls do nothing in the preview.
    val viewModel = object : AbstractActivitiesViewModel() {
        @Composable
        override fun getState(): ActivitiesViewModel.State = ActivitiesViewModel.State(
            status = ActivitiesViewModel.Status.SUCCESS,
            announcements = mockDataAnnouncements()
        )

        override fun onAction(event: ActivitiesViewModel.Action) {}
    }
    val navController = rememberNavController()
    ActivitiesScreenView(
        viewModel = viewModel,
        navController = navController,
        isSingleTap = false,
        onSingleTap = {},
        announcementId = null,
        onConsumeDeepLink = {}
    )
}
