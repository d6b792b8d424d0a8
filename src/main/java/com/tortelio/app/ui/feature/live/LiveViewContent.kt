/*
 * Builds the portrait layout of a live stream screen from state owned by the caller and a
 * LiveViewModel. A 16:9 player box sits at the top, with an intro overlay and a poll countdown
 * layered over it. Below it are a tab strip and an animated tab body, or the chat alone when there
 * are no tabs. Poll visibility goes through the view model's actions: ShowPoll from the countdown
 * and HidePoll from the modal. Tab changes, picture-in-picture, orientation and intro skipping are
 * all passed back to the caller through callbacks.
 */
package com.tortelio.app.ui.feature.live

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.layout.Spacer
import androidx.media3.ui.PlayerView

import com.tortelio.app.data.model.live.LiveOrientation
import com.tortelio.app.ui.components.player.pip.PipState
import com.tortelio.app.ui.components.player.state.LocalPlayerState
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.feature.live.pollProgress.PollProgress

import timber.log.Timber

@Composable
internal fun LiveViewContent(
    currentLive: LiveViewData,
    currentPlayerView: MutableState<PlayerView>,
    currentPlayerState: MutableState<LocalPlayerState>,
    currentLiveViewData: LiveViewModelState.Live,
    pipState: State<PipState>,
    highlightsState: LazyListState,
    liveViewModel: LiveViewModel,
    liveViewSaveableState: MutableState<LiveScreeSaveableState>,
    tabs: List<LiveTabs>,
    onHighLightSelected: (String) -> Unit,
    onTabSwitched: (tab: LiveTabs) -> Unit,
    onBackPressed: () -> Unit,
    onRequestSignIn: () -> Unit,
    launchPip: () -> Unit,
    onChangeOrientationTapped: () -> Unit,
    skipIntro: () -> Unit,
    onClickOrientationChange: () -> Unit,
) {
    // The poll is read once into a local here, so the null check and the modal's argument see the
    // same value.
    val activePoll = liveViewModel.activePoll
    if (currentLive.showPoll && activePoll != null) {
        // The modal needs both the showPoll flag and a non-null poll, and it always uses Portrait
        // orientation. It is emitted before the Column, so it is a sibling of the layout rather
        // than part of the player box.
        PollModal(
            Modifier
                .fillMaxWidth()
                .padding(top = Dimens.Padding.pad10),
            activePoll,
            LiveOrientation.Portrait,
        ) {
            // Dismissing the modal only sends HidePoll; the view model decides what showPoll
            // becomes.
            liveViewModel.action(Action.HidePoll)
        }
    }

    // This log runs on every recomposition of this composable, not once per orientation change.
    Timber.d("PlayerOrientation => is Portrait")

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // The ratio 1.77777778 is 16/9. For example, a 360dp-wide screen gives a player box about
        // 202.5dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.77777778f),
            contentAlignment = Alignment.TopStart
        ) {
            // Player controls are hidden while the intro plays. An orientation tap calls
            // onChangeOrientationTapped first and then onClickOrientationChange.
            LivePlayerView(
                currentPlayerView = currentPlayerView.value,
                currentPlayerState = currentPlayerState.value,
                showPlayerControls = !liveViewSaveableState.value.isIntroPlaying,
                launchPip = { launchPip() },
                onChangeOrientationTapped = {
                    Timber.d("PlayerOrientation => Landscape")
                    onChangeOrientationTapped()
                    onClickOrientationChange()
                },
                orientation = LiveOrientation.Portrait
            )
            // The overlay is declared after the player inside the Box, so it draws on top of the
            // video.
            if (liveViewSaveableState.value.isIntroPlaying) {
                IntroOverlay(
                    skipIntro = skipIntro
                )
            }
            // The countdown needs all three conditions: the countdown flag, no intro playing, and
            // a non-null activePoll read again from the view model. Tapping it sends ShowPoll,
            // which opens the modal above.
            if (currentLiveViewData.liveViewData.showPollCountdown
                && !liveViewSaveableState.value.isIntroPlaying
                && liveViewModel.activePoll != null
            ) {
                PollProgress(
                    openPoll = {
                        liveViewModel.action(Action.ShowPoll)
                    }
                )
            }
        }

        // While picture-in-picture is active or requested, the whole lower section leaves
        // composition and only the player box remains.
        if (!pipState.value.isActiveOrRequested()) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Hide the tab bar while the keyboard is open
                val imeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0

                // The spacer adds pad16 above the tabs, or above the fallback chat when there are
                // no tabs.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(Modifier.height(Dimens.Padding.pad16))

                    if (tabs.isNotEmpty()) {
                        // selectedTabIndex must lie in 0 until tabs.size. With three tabs, an
                        // index of 3 throws instead of falling back to a default tab.
                        val currentSelectedTab = tabs[liveViewSaveableState.value.selectedTabIndex]

                        // Only the tab strip is hidden while the keyboard is open. The tab body
                        // below stays visible so a chat input keeps its place.
                        AnimatedVisibility(visible = !imeVisible) {
                            // This scroll state is remembered inside the visibility block, and it
                            // lets the strip scroll sideways when the tabs are wider than the
                            // screen.
                            val tabsScrollState = rememberScrollState()
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .horizontalScroll(tabsScrollState)
                                    .padding(
                                        horizontal = Dimens.Padding.pad12,
                                        vertical = Dimens.Padding.pad10
                                    ),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                LiveStreamTabs(
                                    liveTabs = tabs,
                                    currentTabSelected = currentSelectedTab,
                                    onTabSwitch = { newTab ->
                                        if (newTab != currentSelectedTab) {
                                            // Tapping the tab that is already selected is ignored,
                                            // so onTabSwitched only fires on a real change.
                                            onTabSwitched(newTab)
                                        }
                                    }
                                )
                            }
                        }
                        // weight(1f) gives the tab body all the height left in the Column. The
                        // enter and exit transitions both slide toward the right.
                        AnimatedContent(
                            targetState = currentSelectedTab,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            label = "TabContent",
                            transitionSpec = {
                                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right) togetherWith
                                        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right)
                            }
                        ) { currentTab ->
                            val tabItemsScrollState = rememberLazyListState()
                            // A CHAT tab with no chatRoomId, a SLIDES tab with an empty list, and
                            // any other tab value all render an empty body.
                            when (currentTab) {
                                LiveTabs.CHAT -> {
                                    currentLive.chatRoomId?.let { chatRoomId ->
                                        ChatOrRequestSignIn(
                                            roomId = chatRoomId,
                                            onRequestSignIn = onRequestSignIn,
                                            onBackPressed = onBackPressed
                                        )
                                    }
                                }

                                LiveTabs.SLIDES -> {
                                    if (currentLive.slides.isNotEmpty()) {
                                        // The lazy list state is remembered inside the animated
                                        // content, which is keyed by the tab.
                                        LiveStreamSlidesListView(
                                            slidesList = currentLive.slides,
                                            modifier = Modifier
                                                .padding(
                                                    top = Dimens.Padding.pad16
                                                )
                                                .fillMaxHeight(),
                                            listState = tabItemsScrollState
                                        )
                                    }
                                }

                                else -> {}
                            }
                        }
                    } else {
                        // With no tabs, the chat is shown directly under the spacer, and only when
                        // chatRoomId is non-null; otherwise nothing appears below the player.
                        currentLive.chatRoomId?.let { chatRoomId ->
                            ChatOrRequestSignIn(
                                roomId = chatRoomId,
                                onRequestSignIn = onRequestSignIn,
                                onBackPressed = onBackPressed
                            )
                        }
                    }
                }
            }
        }
    }
}
