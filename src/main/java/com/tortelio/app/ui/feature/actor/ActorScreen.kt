/*
 * Renders an actor's page from the view model's state: a header with cover, avatar, ranking and
 * vote button, a vote countdown, and a list of highlight media or an empty message. User input
 * goes to the model as Action values. Navigation requests come back as NavigateTo side effects,
 * which the screen forwards to the NavHostController. Voting runs through a bottom sheet: the
 * header's vote button opens it for a logged-in user, and the sheet's answer is reported before
 * any Vote action is sent. The screen keeps its own copy of canVote so the button reacts at once,
 * and resyncs it from the model's state.
 */
package com.tortelio.app.ui.feature.actor

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.tortelio.app.R
import com.tortelio.app.data.model.rankingCampaign.VoteDetails
import com.tortelio.app.ui.components.lazyList.model.MediaViewData
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.ErrorDialog
import com.tortelio.app.ui.designSystem.OhoGradient222
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.feature.actor.ActorViewModel.Action
import com.tortelio.app.ui.feature.actor.view.ActorHeaderItem
import com.tortelio.app.ui.feature.actor.view.ActorVoteView
import com.tortelio.app.ui.feature.actor.view.HighlightItem
import com.tortelio.app.ui.navigation.Screen
import com.tortelio.app.ui.navigation.ScreenArg
import kotlinx.coroutines.delay
import java.util.Locale

/**
 * Sends Load(actorId, fromDestination) once when the screen enters composition, not on
 * recomposition. The default model comes from Hilt, while the preview passes its own
 * AbstractActorViewModel. onConsumeDeepLink does nothing unless the caller supplies it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActorScreen(
    model: AbstractActorViewModel = hiltViewModel<ActorViewModel>(),
    actorId: String,
    fromDestination: Screen,
    navController: NavHostController,
    onConsumeDeepLink: () -> Unit = {},
) {
    val state = model.getState()
    val sheetState = rememberModalBottomSheetState()
    var showModalBottomSheet by remember { mutableStateOf(false) }
    // Seeded from the state only at first composition. Afterwards it changes locally when the
    // sheet is answered, or through the effect below whenever state.canVote or the error dialog
    // flag changes.
    var canVote by remember { mutableStateOf(state.canVote) }
    LaunchedEffect(Unit) {
        model.action(Action.Load(actorId, fromDestination))
    }
    // Also keyed on the error dialog: a vote refused before the view model's false was seen
    // leaves state.canVote unchanged, and the dialog brings the local copy back in line.
    LaunchedEffect(state.canVote, state.showErrorDialog) {
        canVote = state.canVote
    }
    // Drives the sheet's show and hide animation from the flag. The if below also removes the
    // sheet from composition once the flag is false.
    LaunchedEffect(showModalBottomSheet) {
        if (showModalBottomSheet) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
    // Runs on each status change, so the deep link is consumed as soon as loading ends, whether it
    // ended in SUCCESS or in any other status. While the status is LOADING nothing is called.
    LaunchedEffect(state.status) {
        if (state.status != ActorViewModel.Status.LOADING) {
            onConsumeDeepLink()
        }
    }
    val restVoteDurationState = model.restVoteDurationState
    // NavigateTo is the only effect handled here, and its route is passed unchanged to the
    // NavHostController.
    model.OnSideEffect { effect ->
        when (effect) {
            is ActorViewModel.Effect.NavigateTo -> {
                navController.navigate(effect.route)
            }
        }
    }
    if (showModalBottomSheet) {
        // Swiping the sheet away or tapping outside it reports a refused confirmation (voteFor
        // false) and closes it, the same as answering no.
        ModalBottomSheet(
            onDismissRequest = {
                model.action(Action.OnVoteConfirmation(actorId, false))
                showModalBottomSheet = false
            },
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = Dimens.Radius.radius20, topEnd = Dimens.Radius.radius20),
            containerColor = Color.Black,
            dragHandle = { },
        ) {
            ActorVoteView(state.name.orEmpty(), state.voteDuration) { voteConfirmation ->
                model.action(Action.OnVoteConfirmation(actorId, voteFor = voteConfirmation))
                // Changes the button right away: after a yes, true becomes false, and after a no
                // the button is re-enabled. The model's state later overrides this through the
                // effect on state.canVote.
                canVote = !voteConfirmation
                // The confirmation is always reported first, and Vote is sent only after a yes, so
                // the model receives the two actions in that order.
                if (voteConfirmation) {
                    model.action(Action.Vote(actorId))
                }
                showModalBottomSheet = false
            }
        }
    }
    Box(modifier = Modifier.background(Color.Black)) {
        // Try again sends ReLoad with the same arguments as the first Load, and cancel sends
        // OnDismissError. Any change to showErrorDialog also resyncs the local canVote.
        if (state.showErrorDialog) {
            ErrorDialog(
                title = stringResource(id = R.string.error_data),
                confirmText = stringResource(id = R.string.error_dialog_try_again_button),
                dismissText = stringResource(id = R.string.error_dialog_cancel_button),
                onConfirm = {
                    model.action(Action.ReLoad(actorId, fromDestination))
                },
                onDismiss = {
                    model.action(Action.OnDismissError)
                },
            )
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = Dimens.Padding.spacing4)
                .background(Color.Black),
            verticalArrangement = Arrangement.spacedBy(Dimens.Padding.spacing4),
            horizontalAlignment = Alignment.Start,
        ) {
            item {
                // isLoading is true for every status other than SUCCESS, so the header keeps its
                // loading look on failure too. canVote here is the local copy, not state.canVote.
                ActorHeaderItem(
                    coverUri = state.cover,
                    avatarUri = state.avatar,
                    name = state.name,
                    subtitle = state.description,
                    details = state.ranking,
                    isLoading = state.status != ActorViewModel.Status.SUCCESS,
                    canVote = canVote,
                    showVoteButton = state.displayVoteButton,
                    showRanking = state.displayRanking,
                    textToDisplay = state.textToDisplay,
                    isUnknown = state.isHidden,
                    isGrayscale = state.isFrozen,
                    onClickNavigation = {
                        navController.popBackStack()
                    },
                    onClickVote = {
                        if (model.isLogged()) {
                            // Only a logged-in user gets the sheet, after OnClickVote tells the
                            // model about the click. Otherwise the user is sent to the Auth screen
                            // with AuthState set to "start", and the sheet stays closed.
                            model.action(Action.OnClickVote(actorId))
                            showModalBottomSheet = true
                        } else {
                            navController.navigate(Screen.Auth.buildNavigateRoute(ScreenArg.AuthState to "start"))
                        }
                    },
                )
                // restVoteDurationState.value is read here, so this item recomposes on every tick.
                // Each tick asks the model to decrement the duration.
                VoteCountdownView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = Dimens.Padding.pad16, top = Dimens.Padding.pad8, end = Dimens.Padding.pad16),
                    restVoteDuration = restVoteDurationState.value,
                    decrementVoteDuration = {
                        model.decrementVoteDuration()
                    },
                )
            }
            item {
                AnimatedTitle(text = stringResource(id = R.string.actor_highlight_title), isVisible = true)
            }
            val medias = state.medias
            // A null list and an empty list both fall through to the message item in the else
            // branch.
            if (!medias.isNullOrEmpty()) {
                // Each highlight sends OnMediaSelected with its own replayId and leaves the
                // response to the model.
                items(medias) { itemData ->
                    HighlightItem(
                        highlight = itemData,
                        isLoading = state.status != ActorViewModel.Status.SUCCESS,
                        onClick = {
                            model.action(Action.OnMediaSelected(itemData.replayId))
                        },
                    )
                }
            } else {
                item {
                    Text(
                        text = stringResource(id = R.string.actor_highlight_empty),
                        color = Colors.Gray.greyScale0,
                        style = OhoTextStyle.Body.instructionsMessage.copy(
                            color = Colors.Gray.greyScale0,
                            textAlign = TextAlign.Start,
                        ),
                        modifier = Modifier.padding(horizontal = Dimens.Padding.pad16),
                    )
                }
            }
        }
        // Placed after the LazyColumn inside the Box, so it is drawn on top of the list.
        OhoGradient222()
    }
}

/**
 * Shows the remaining vote time and asks the caller once per second to decrement it. It fades out
 * whenever restVoteDuration is null.
 */
@Composable
private fun VoteCountdownView(
    modifier: Modifier,
    restVoteDuration: Double?,
    decrementVoteDuration: () -> Unit,
) {
    LaunchedEffect(restVoteDuration) {
        val duration = restVoteDuration ?: return@LaunchedEffect // restVoteDuration is needed
        // duration stays fixed for this run, so the loop ends only when the effect is cancelled.
        // Each decrement that changes restVoteDuration restarts the effect with the new value. A
        // negative value starts no ticks, and null stops them through the early return.
        while (duration >= 0) {
            delay(1000L)
            decrementVoteDuration()
        }
    }
    return AnimatedVisibility(
        visible = restVoteDuration != null,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The formatted time is inserted into the countdown string. The empty fallback only shows
        // during the fade-out after the value has turned null.
        Text(
            text = stringResource(id = R.string.actor_vote_countdown, restVoteDuration?.displaySecondsToTime() ?: ""),
            modifier = modifier,
            style = OhoTextStyle.Body.body3.copy(
                color = Colors.Gray.greyScale200,
                textAlign = TextAlign.Center,
            ),
        )
    }
}

/**
 * Formats whole seconds and drops any fraction. For example, 3725.0 gives hours 1, minutes 125 /
 * 60 = 2 and secs 5, shown as 1:02:05. 125.9 gives minutes 2 and secs 5, shown as 02:05. Digits
 * follow the default locale.
 */
private fun Double.displaySecondsToTime(): String {
    var seconds = this
    if (seconds == 3600.0) {
        seconds -= 1 // a full hour is shown as 59:59
    }
    val hours = (seconds / 3600).toInt()
    val minutes = ((seconds % 3600) / 60).toInt()
    val secs = (seconds % 60).toInt()

    return if (hours >= 1) {
        String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs)
    } else {
        String.format(Locale.getDefault(), "%02d:%02d", minutes, secs)
    }
}

/**
 * Feeds ActorScreen a fixed SUCCESS state built from actorMediasMockData. Its model ignores every
 * action, does nothing on decrement, and always reports a logged-in user.
 */
@Preview
@Composable
private fun ActorScreenPreview() {
    val medias = actorMediasMockData()
    val model = object : AbstractActorViewModel() {
        @Composable
        override fun getState(): ActorViewModel.State {
            return ActorViewModel.State(
                status = ActorViewModel.Status.SUCCESS,
                cover = Uri.parse("https://s3-alpha-sig.figma.com/img/3475/c1eb/79eeb69dd6045e6cf7c3daa0f52514c0?Expires=1718582400&Key-Pair-Id=YOUR_KEY_PAIR_ID&Signature=YOUR_SIGNATURE"),
                avatar = Uri.parse("https://s3-alpha-sig.figma.com/img/3475/c1eb/79eeb69dd6045e6cf7c3daa0f52514c0?Expires=1718582400&Key-Pair-Id=YOUR_KEY_PAIR_ID&Signature=YOUR_SIGNATURE"),
                name = "Alexandre Le Grand",
                description = "Le lorem ipsum est, en imprimerie, une suite de mots sans signification utilisée à titre provisoire pour calibrer une mise en page",
                medias = medias.map { media ->
                    MediaViewData(
                        pictureUrl = media.thumbnail,
                        replayId = media.id,
                        title = media.title,
                    )
                },
                ranking = VoteDetails(
                    percentage = 88f,
                    position = 14,
                    votesCount = 0,
                ),
                canVote = false,
                displayVoteButton = true,
                displayRanking = true,
                isHidden = true,
            )
        }

        // Returns a new state holding 1.0 on each read, so the countdown shows 00:01. The value
        // never drops, because decrementVoteDuration is empty.
        override val restVoteDurationState: State<Double?>
            get() = mutableDoubleStateOf(1.0)

        override fun decrementVoteDuration() {
        }

        override fun isLogged(): Boolean {
            return true
        }

        override fun onAction(action: Action) {
        }
    }
    ActorScreen(
        model = model,
        actorId = "33c09c3b-5cb6-4b85-86b0-1c974c7126f7",
        fromDestination = Screen.Home,
        navController = rememberNavController(),
    )
}
