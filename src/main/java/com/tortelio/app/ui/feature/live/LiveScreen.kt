/*
 * Shows a live stream screen that either lets the user pick a live from a selection panel or plays
 * the chosen live with chat, highlights, polls and picture-in-picture. LiveScreen turns the app
 * view model and nav controller into plain callbacks for LiveScreenView. LiveScreenView gets its
 * state from LiveViewModel and picks between the selection content and LiveView. A pick is held in
 * two state holders and sent to the view model only after the selection panel has slid out.
 * LiveView keeps an optional intro player and the live player, swaps from intro to live once, and
 * draws a portrait or landscape layout through OrientableView.
 */
package com.tortelio.app.ui.feature.live

import android.content.res.Configuration
import android.util.Rational
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.ui.PlayerView
import androidx.navigation.NavHostController
import com.tortelio.app.OHOActivity
import com.tortelio.app.R
import com.tortelio.app.data.model.live.LiveOrientation
import com.tortelio.app.data.model.polls.LivePoll
import com.tortelio.app.data.repositories.analytics.LocalMediaTracker
import com.tortelio.app.data.repositories.analytics.MediaTrackingType
import com.tortelio.app.helper.isOrientationLandscape
import com.tortelio.app.models.Live
import com.tortelio.app.ui.LocalRemoteConfig
import com.tortelio.app.ui.LocalUserContext
import com.tortelio.app.ui.OHOAppViewModel
import com.tortelio.app.ui.components.bottombar.isEdgeToEdgeEnabled
import com.tortelio.app.ui.components.chat.ChatType
import com.tortelio.app.ui.components.chat.ChatView
import com.tortelio.app.ui.components.common.findActivity
import com.tortelio.app.ui.components.player.core.LocalMediaCacheManager
import com.tortelio.app.ui.components.player.core.MediaInfo
import com.tortelio.app.ui.components.player.core.multiplePlayerConfig
import com.tortelio.app.ui.components.player.core.singlePlayerConfig
import com.tortelio.app.ui.components.player.core.rememberPlayerFactory
import com.tortelio.app.ui.components.player.effect.SheetStatePlayerEffect
import com.tortelio.app.ui.components.player.pip.rememberPictureInPictureModeAsState
import com.tortelio.app.ui.components.player.pip.startPictureInPicture
import com.tortelio.app.ui.components.player.state.LocalPlayerState
import com.tortelio.app.ui.components.player.state.rememberLocalPlayerState
import com.tortelio.app.ui.components.player.ui.common.OrientableView
import com.tortelio.app.ui.components.player.ui.common.inflatePlayerView
import com.tortelio.app.ui.components.player.ui.common.rememberPlayerView
import com.tortelio.app.ui.components.player.ui.live.LivePlayer
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.ErrorDialog
import com.tortelio.app.ui.designSystem.OhoButton
import com.tortelio.app.ui.designSystem.OhoButtonShape
import com.tortelio.app.ui.designSystem.OhoTabsV2
import com.tortelio.app.ui.designSystem.RequestSignInView
import com.tortelio.app.ui.designSystem.ShadowBorderedButtonType
import com.tortelio.app.ui.feature.live.pollProgress.PollProgress
import com.tortelio.app.ui.navigation.Screen
import com.tortelio.app.ui.navigation.ScreenArg
import com.tortelio.app.ui.utils.AsView
import com.tortelio.app.ui.utils.UiState
import timber.log.Timber

/**
 * Minimum gap in milliseconds between two accepted picture-in-picture launches; taps at 0 ms and
 * 600 ms give one launch, and a third tap at 1000 ms is accepted again.
 */
private const val PIP_ACTION_DEBOUNCE_TIME = 1000L

/**
 * Adapts app-level navigation to callbacks: sign-in opens the auth route with the "email" state, a
 * highlight opens its replay, and a tab change is forwarded by route only as a NavigateToTab
 * action.
 */
@Composable
fun LiveScreen(
    ohoAppViewModel: OHOAppViewModel,
    navController: NavHostController,
    liveId: String? = null,
    fromDestination: Screen,
    onDismissScreen: () -> Unit,
    onConsumeDeepLink: () -> Unit
) {
    // Read by delegation, so this composable recomposes when the app view model raises or clears
    // the single-tap flag.
    val isAutoSelectLive by ohoAppViewModel.isSingleTap

    val onRequestSignIn = {
        navController.navigate(
            Screen.Auth.buildNavigateRoute(
                ScreenArg.AuthState to "email"
            )
        )
    }

    val onHighLightSelected = { mediaId: String ->
        navController.navigate(
            Screen.Replay.buildNavigateRoute(
                ScreenArg.ReplayId to mediaId,
            )
        )
    }

    val onNavigatedToTab: (Int, String) -> Unit = { tabIndex, route ->
        ohoAppViewModel.action(OHOAppViewModel.Action.NavigateToTab(route))
    }

    LiveScreenView(
        liveId = liveId,
        fromDestination = fromDestination,
        isSingleTap = isAutoSelectLive,
        onRequestSignIn = onRequestSignIn,
        onHighLightSelected = onHighLightSelected,
        onNavigatedToTab = onNavigatedToTab,
        onBackPressed = onDismissScreen,
        onConsumeDeepLink = onConsumeDeepLink,
        onSingleTap = { ohoAppViewModel.resetSingleTap() },
    )
}

/**
 * Hosts the live view model, drives the slide-in and slide-out of the selection panel, and renders
 * the selection or live content from the loaded state; initialSelectedTab only seeds the tab
 * choice in LiveView.
 */
@Composable
fun LiveScreenView(
    initialSelectedTab: LiveTabs = LiveTabs.Chat,
    liveId: String? = null,
    fromDestination: Screen,
    isSingleTap: Boolean,
    onRequestSignIn: () -> Unit = {},
    onHighLightSelected: (String) -> Unit = {},
    onNavigatedToTab: (Int, String) -> Unit = { _, _ -> },
    onBackPressed: () -> Unit = {},
    onConsumeDeepLink: () -> Unit = {},
    onSingleTap: () -> Unit = {},
) {
    // The assisted factory receives liveId and fromDestination; the callback is used only when a
    // new view model instance is created.
    val viewModel = hiltViewModel<LiveViewModel, LiveViewModel.Factory>(creationCallback = { factory ->
        factory.create(liveId, fromDestination)
    })

    val state = viewModel.getState()

    // Starts hidden so that setting the target to true right after the first composition plays the
    // 500 ms slide-in instead of showing the panel at rest.
    val selectLiveScreenState = remember { MutableTransitionState(false) }
    // Together with the program id below, this holds the pending choice handed to the selection
    // content; it is read only when the panel has fully slid out.
    val selectedLive = remember { mutableStateOf<Live?>(null) }
    val selectedProgramId = remember { mutableStateOf<String?>(null) }

    LaunchedEffect(Unit) {
        selectLiveScreenState.targetState = true
    }

    // Runs on every state change; as soon as the state is anything but Loading, data or error, the
    // deep link is reported as consumed.
    LaunchedEffect(state) {
        if (state != UiState.Loading) onConsumeDeepLink()
    }

    // On a single tap the view model is told first, the selection panel is asked to slide in
    // again, and only then is the upstream flag cleared.
    LaunchedEffect(key1 = isSingleTap) {
        if (isSingleTap) {
            viewModel.onSingleTap()
            selectLiveScreenState.targetState = true
            onSingleTap()
        }
    }

    // NavigateToTab is the only effect handled here and it is passed straight up with its tab
    // index and route.
    viewModel.OnSideEffect { effect ->
        when (effect) {
            is LiveViewModel.Effect.NavigateToTab -> onNavigatedToTab(effect.tabIndex, effect.route)
        }
    }

    val orientation = LocalConfiguration.current.orientation

    // Status bar padding is applied only outside landscape, so the landscape player can use the
    // full height.
    state.AsView(
        modifier = Modifier
            .background(Color.Black)
            .then(if (orientation == Configuration.ORIENTATION_LANDSCAPE) Modifier else Modifier.statusBarsPadding()),
        data = { liveState, _ ->
            when (liveState) {
                is LiveViewModelState.LiveSelection ->
                    AnimatedVisibility(
                        visibleState = selectLiveScreenState,
                        enter = slideInVertically(tween(500), initialOffsetY = { it }),
                        exit = slideOutVertically(tween(500), targetOffsetY = { it }),
                    ) {
                        // Calls the selection content's invoke inside its own scope, handing it
                        // the transition state and both pending-choice holders.
                        with(LiveSelectionVisibilityContent(liveState, selectLiveScreenState, selectedLive, selectedProgramId)) {
                            invoke()
                        }
                    }

                is LiveViewModelState.Live -> {
                    // Each callback first records an action on the view model using the current
                    // live id; sign-in also navigates afterwards.
                    LiveView(
                        model = viewModel,
                        live = liveState,
                        tabs = initialSelectedTab,
                        onRequestSignIn = {
                            viewModel.action(Action.OnRequestSignIn)
                            onRequestSignIn()
                        },
                        onHighLightSelected = onHighLightSelected,
                        onTabSwitched = { tab ->
                            viewModel.action(Action.OnTabSwitched(tab, liveState.liveViewData.id))
                        },
                        onChangeOrientationTapped = {
                            viewModel.action(Action.OnChangeOrientation(liveState.liveViewData.id))
                        },
                        onPictureInPicture = {
                            viewModel.action(Action.OnPictureInPicture(liveState.liveViewData.id))
                        },
                        onSkipIntro = {
                            viewModel.action(
                                Action.OnSkipIntro(
                                    liveState.liveViewData.id,
                                    liveState.liveViewData.intro?.id
                                )
                            )
                        },
                        onBackPressed = onBackPressed,
                    )
                }
            }
        },
        error = {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Confirming reloads the data through the view model; no handler is given for the
                // cancel button here.
                ErrorDialog(stringResource(R.string.error_data),
                    stringResource(R.string.error_dialog_try_again_button),
                    stringResource(R.string.error_dialog_cancel_button),
                    onConfirm = { viewModel.reloadData() })
            }
        },
    )

    // Keyed on isIdle so it checks once each animation settles; only when the panel is at rest and
    // hidden, and both a live and a program id are set, is SelectLive sent. If either is null,
    // closing the panel selects nothing.
    LaunchedEffect(key1 = selectLiveScreenState.isIdle) {
        if (selectLiveScreenState.isIdle && !selectLiveScreenState.currentState) {
            selectedLive.value?.let { live ->
                selectedProgramId.value?.let { programId ->
                    viewModel.action(Action.SelectLive(live, programId))
                }
            }
        }
    }
}

/**
 * Plays the live, or its intro first when one is active, above a chat or highlights area, and
 * shows poll countdowns and poll sheets in both orientations.
 */
@Composable
private fun LiveView(
    model: LiveViewModel,
    live: LiveViewModelState.Live,
    tabs: LiveTabs = LiveTabs.Chat,
    onRequestSignIn: () -> Unit = {},
    onHighLightSelected: (String) -> Unit = {},
    onTabSwitched: (LiveTabs) -> Unit = {},
    onChangeOrientationTapped: () -> Unit = {},
    onPictureInPicture: () -> Unit = {},
    onSkipIntro: () -> Unit = {},
    onBackPressed: () -> Unit = {},
) {
    val liveViewData = live.liveViewData

    // Rebuilt when the chat room id or replay count changes: no replays gives an empty list,
    // replays with a chat room give Chat then Highlights, and replays without a chat room give
    // only Highlights.
    val availableTabs = remember(liveViewData.chatRoomId, liveViewData.replays.size) {
        buildList {
            if (liveViewData.replays.isNotEmpty()) {
                if (liveViewData.chatRoomId != null) add(LiveTabs.Chat)
                add(LiveTabs.Highlights)
            }
        }
    }

    // Kept across recreation; the initializer runs once. The tab index is 0 when no tabs exist,
    // the requested tab's ordinal if available, else the first available one. For example Chat
    // requested with no chat room and 3 replays yields Highlights. The intro counts as playing
    // only if it exists and isActive is exactly true.
    val state = rememberSaveable {
        mutableStateOf(
            LiveScreeSaveableState(
                selectedTabIndex = if (availableTabs.isEmpty()) 0 else if (availableTabs.contains(tabs)) tabs.ordinal
                else availableTabs.first().ordinal,
                highLightsScrollPosition = 0,
                isIntroPlaying = liveViewData.intro != null && liveViewData.intro.isActive == true,
                introMediaPosition = 0L
            )
        )
    }

    val highLightsScrollPosition = state.value.highLightsScrollPosition
    // The stored highlights index is used only when the list state is first created.
    val listState = rememberLazyListState(highLightsScrollPosition ?: 0)
    val context = LocalContext.current
    val mediaCacheManager = LocalMediaCacheManager.current
    val mediaTrackerService = LocalMediaTracker.current
    // The player config depends on the same active-intro test used for isIntroPlaying.
    val playerFactory = rememberPlayerFactory(
        context = context, config = if (liveViewData.intro != null &&
            liveViewData.intro.isActive == true
        ) multiplePlayerConfig else singlePlayerConfig
    )

    val scope = rememberCoroutineScope()

    // Built only when the intro is playing and present, and rebuilt when the intro object changes;
    // otherwise both values are null. Playback starts at the stored intro position, and tracking
    // reports the live's uri, title and id, not the intro's.
    val (introPlayerView, introLocalPlayerState) = remember(liveViewData.intro) {
        if (state.value.isIntroPlaying && liveViewData.intro != null) {
            val playerView = context.inflatePlayerView()

            playerView to LocalPlayerState(
                context = context,
                mediaInfo = MediaInfo(
                    id = "intro",
                    title = "intro",
                    mediaUri = liveViewData.intro.mediaUri,
                    isLive = false,
                    mediaTrackingType = MediaTrackingType.LiveIntroTracking(
                        uri = liveViewData.mediaUri,
                        title = liveViewData.title,
                        id = liveViewData.id
                    )
                ),
                playerView = playerView,
                playerFactory = playerFactory,
                playerCacheManager = mediaCacheManager,
                mediaTrackerService = mediaTrackerService,
                coroutineScope = scope,
                position = state.value.introMediaPosition
            )
        } else null to null
    }

    // The live player view and state are always created, even while the intro plays, so skipping
    // can swap to them at once.
    val defaultPlayerView = rememberPlayerView()

    val defaultlocalPlayerState = rememberLocalPlayerState(
        mediaInfo = MediaInfo(
            id = liveViewData.id,
            title = liveViewData.title,
            mediaUri = liveViewData.mediaUri,
            isLive = true,
            mediaTrackingType = MediaTrackingType.LiveTracking(
                uri = liveViewData.mediaUri,
                title = liveViewData.title,
                id = liveViewData.id
            ),
        ),
        playerView = defaultPlayerView,
        skipAdBufferingEvent = liveViewData.skipAdBufferingEvent
    )

    // The current view and player state are chosen once, intro first if present; afterwards only
    // skipIntro changes them.
    val currentPlayerView = remember { mutableStateOf(introPlayerView ?: defaultPlayerView) }
    val currentLocalPlayerState = remember {
        mutableStateOf(
            introLocalPlayerState ?: defaultlocalPlayerState
        )
    }

    // Null when the hosting activity is not an OHOActivity, in which case launchPip records the
    // tap but starts nothing.
    val activity = LocalContext.current.findActivity() as? OHOActivity

    var debounceTime by remember { mutableLongStateOf(0L) }
    // Picture-in-picture mode tracking is enabled only after the intro has stopped.
    val isPipMode = LocalContext.current.rememberPictureInPictureModeAsState(
        enabled = !state.value.isIntroPlaying
    )

    // Remembered once, so it captures the intro and live players from the first composition. Order
    // matters: the view model is notified, the intro player is released before the views swap, the
    // flag is cleared, and the live player starts last.
    val skipIntro: () -> Unit = remember {
        {
            onSkipIntro()
            introLocalPlayerState?.releasePlayer()
            state.value = state.value.copy(isIntroPlaying = false)
            currentPlayerView.value = defaultPlayerView
            currentLocalPlayerState.value = defaultlocalPlayerState
            defaultlocalPlayerState.playPlayer()
        }
    }

    // The debounce value starts at 0, so the first tap always passes; the live player's playing
    // flag and a 16:9 ratio matching the portrait player box are handed to the activity.
    val launchPip = {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignores repeated picture-in-picture requests within the debounce window
        if (currentTimeMillis - debounceTime >= PIP_ACTION_DEBOUNCE_TIME) {
            debounceTime = currentTimeMillis
            onPictureInPicture()
            val isPlaying = defaultlocalPlayerState.isPlaying

            activity?.startPictureInPicture(isPlaying, Rational(16, 9))
        }
    }

    // Pushes the ad uri to the live player again whenever new live data arrives.
    LaunchedEffect(liveViewData) {
        defaultlocalPlayerState.setDynamicAdsUri(liveViewData.adUri)
    }

    // On leaving composition the first visible highlight index is written into saveable state so
    // the list can restore it, and whichever player is current is released.
    DisposableEffect(key1 = Unit) {
        onDispose {
            state.value = state.value.copy(highLightsScrollPosition = listState.firstVisibleItemIndex)
            currentLocalPlayerState.value.releasePlayer()
        }
    }

    // Keyed on the intro's playback-over flag; the null check on the intro view limits the
    // automatic skip to lives that actually built an intro player.
    LaunchedEffect(introLocalPlayerState?.isPlaybackOver) {
        if (introPlayerView != null && introLocalPlayerState?.isPlaybackOver == true) {
            Timber.d("LiveView switch to default player")
            skipIntro()
        }
    }

    // While a drawer is open the intro is paused and later resumed, whereas the live stream keeps
    // playing and is only muted and unmuted.
    SheetStatePlayerEffect { isDrawerOpen ->
        if (isDrawerOpen) {
            if (state.value.isIntroPlaying) {
                currentLocalPlayerState.value.pausePlayer()
            } else {
                currentLocalPlayerState.value.mutePlayer()
            }
        } else {
            if (state.value.isIntroPlaying) {
                currentLocalPlayerState.value.playPlayer()
            } else {
                currentLocalPlayerState.value.unMutePlayer()
            }
        }
    }

    // Each layout gets a callback to force the other orientation; tapping the player reports the
    // change to the view model and then forces it.
    OrientableView(portrait = { forceLandscape ->
        BackHandler(onBack = onBackPressed)

        Column(Modifier.fillMaxSize()) {
            // The player box is fixed at 16:9, so the skip button and poll countdown are laid over
            // the video.
            Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f)) {
                LivePlayerView(
                    view = currentPlayerView.value,
                    state = currentLocalPlayerState.value,
                    isLive = !state.value.isIntroPlaying,
                    onClick = launchPip,
                    onPlayerTap = {
                        onChangeOrientationTapped()
                        forceLandscape()
                    },
                )

                // The skip button is shown only while the intro flag is set and disappears once
                // skipIntro clears it.
                if (state.value.isIntroPlaying) IntroOverlay(onSkip = skipIntro)

                // The countdown appears only when the live data allows it and a poll is actually
                // active. When its countdown ends it asks the view model to show the poll.
                if (live.liveViewData.showPollCountdown && model.activePoll != null)
                    PollProgress {
                        model.action(Action.ShowPoll)
                    }
            }

            if (availableTabs.isNotEmpty()) {
                // availableTabs is not empty here. A stored tab that is not available falls back
                // to the first available tab.
                val currentTab = LiveTabs.entries[state.value.selectedTabIndex]
                    .takeIf { it in availableTabs } ?: availableTabs.first()

                // The replay count is passed as the badge number shown on the Highlights tab.
                LiveTabs(
                    list = availableTabs,
                    tabs = currentTab,
                    i = liveViewData.replays.size,
                    onTabSwitched = { tab ->
                        state.value = state.value.copy(selectedTabIndex = tab.ordinal)
                        onTabSwitched(tab)
                    }
                )

                if (currentTab == LiveTabs.Highlights) {
                    LiveHighlights(
                        modifier = Modifier.fillMaxWidth(),
                        list = liveViewData.replays,
                        state = listState,
                        onHighLightSelected = onHighLightSelected,
                    )
                } else {
                    ChatOrRequestSignIn(
                        liveId = liveViewData.chatRoomId,
                        onNavigate = onRequestSignIn,
                        onRequestSignIn = onRequestSignIn,
                    )
                }
            } else {
                // Without tabs the chat area is still shown; a signed-in user with no chat room id
                // sees nothing below the player.
                ChatOrRequestSignIn(
                    liveId = liveViewData.chatRoomId,
                    onNavigate = onRequestSignIn,
                    onRequestSignIn = onRequestSignIn,
                )
            }
        }

        val poll = model.activePoll

        if (liveViewData.showPoll && poll != null) {
            // The portrait poll sheet shows only when the live data allows it and a poll exists;
            // it closes through HidePoll.
            PollModal(
                Modifier.fillMaxWidth(),
                poll = poll,
                orientation = LiveOrientation.Portrait,
                onCloseModal = { model.action(Action.HidePoll) })
        }
    }, landscape = { forcePortrait ->
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Logged on every recomposition of the landscape layout.
            Timber.d("PlayerOrientation => is Landscape")
            LivePlayerView(
                view = currentPlayerView.value,
                state = currentLocalPlayerState.value,
                isLive = !state.value.isIntroPlaying,
                onClick = launchPip,
                onPlayerTap = {
                    onChangeOrientationTapped()
                    forcePortrait()
                },
                orientation = LiveOrientation.Landscape,
            )

            if (state.value.isIntroPlaying) IntroOverlay(onSkip = skipIntro)

            if (live.liveViewData.showPollCountdown && model.activePoll != null)
                PollProgress {
                    model.action(Action.ShowPoll)
                }

            val poll = model.activePoll

            if (liveViewData.showPoll && poll != null) {

                // The sheet's start padding is 45 dp when isEdgeToEdgeEnabled returns 2 and 90 dp
                // for any other result.
                val modalPad = if (isEdgeToEdgeEnabled(LocalContext.current) == 2) 45.dp else 90.dp

                val modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(start = modalPad, top = Dimens.Padding.pad10)

                // In landscape the poll sheet is anchored to the bottom centre of the full-screen
                // box with that start padding.
                PollModal(
                    modifier,
                    poll = poll,
                    orientation = LiveOrientation.Landscape,
                    onCloseModal = { model.action(Action.HidePoll) })

            }
        }
    })
}

/**
 * A signed-in user sees the chat for the given room, or nothing when the room id is null; without
 * a user a sign-in prompt with remote-config text and call to action is shown.
 */
@Composable
private fun ChatOrRequestSignIn(
    liveId: String?,
    onNavigate: () -> Unit,
    onRequestSignIn: () -> Unit,
) {
    val user = LocalUserContext.current

    if (user != null) {
        if (liveId != null) ChatView(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = 8.dp
                ), chatType = ChatType.Live, chatRoomId = liveId
        )
    } else {
        RequestSignInView(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = 32.dp,
                    vertical = 16.dp,
                ),
            text = LocalRemoteConfig.current.authenticationLiveText,
            cta = LocalRemoteConfig.current.authenticationLiveCTA,
            onSignInTapped = onNavigate
        )
    }
}

/**
 * Places the skip-intro button at the bottom end of the player box.
 */
@Composable
private fun BoxScope.IntroOverlay(onSkip: () -> Unit) {
    val isLandscape = LocalConfiguration.current.isOrientationLandscape

    // In landscape the end inset of the system bars is added, so with a 48 dp inset the button
    // sits 56 dp from the end; portrait keeps 8 dp.
    val extraPadding = if (!isLandscape) 0.dp
    else WindowInsets.systemBars.asPaddingValues().calculateEndPadding(LayoutDirection.Ltr)
    val endPadding = 8.dp + extraPadding

    OhoButton(
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(
                end = endPadding, bottom = 8.dp
            ),
        text = stringResource(R.string.live_screen_skip_intro),
        type = ShadowBorderedButtonType,
        shape = OhoButtonShape.OhoRoundedButtonShape,
        leadingIcon = painterResource(R.drawable.ic_skip_intro),
        onClick = onSkip,
    )
}

/**
 * Shows the given tabs with the chosen one initially selected; only Highlights gets a badge,
 * showing i when it is above zero, so i = 0 shows none.
 */
@Composable
private fun LiveTabs(
    modifier: Modifier = Modifier,
    list: List<LiveTabs>,
    tabs: LiveTabs,
    i: Int,
    onTabSwitched: (LiveTabs) -> Unit
) {
    OhoTabsV2(
        modifier = modifier,
        tabs = list,
        badge = { tab ->
            if (tab == LiveTabs.Highlights && i > 0) i else null
        },
        initialSelectedTab = tabs,
        onSelectTab = onTabSwitched
    )
}

/**
 * The picture-in-picture control is enabled only for the live stream, never for the intro.
 */
@Composable
private fun LivePlayerView(
    view: PlayerView,
    state: LocalPlayerState,
    isLive: Boolean = true,
    onClick: () -> Unit = {},
    onPlayerTap: () -> Unit = {},
    orientation: LiveOrientation = LiveOrientation.Portrait,
) {
    LivePlayer(
        orientation = orientation,
        playerView = view,
        playerState = state,
        pipEnabled = isLive,
        onPictureInPictureTapped = onClick,
        onChangeOrientationTapped = onPlayerTap,
    )
}

/**
 * Shows the poll in a fully expanded bottom sheet without a drag handle.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PollModal(
    modifier: Modifier,
    poll: LivePoll,
    orientation: LiveOrientation,
    onCloseModal: () -> Unit,
) {
    // Rejecting the Hidden value blocks swiping the sheet away, so it closes only when the poll
    // content calls onCloseModal.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true,
        confirmValueChange = { sheetValue ->
            sheetValue != SheetValue.Hidden
        })

    // The dismiss request is left empty, so the sheet stays until the caller stops composing it
    // after HidePoll.
    ModalBottomSheet(
        onDismissRequest = {},
        modifier = modifier,
        sheetState = bottomSheetState,
        shape = RoundedCornerShape(
            topStart = Dimens.Radius.radius15, topEnd = Dimens.Radius.radius15
        ),
        containerColor = Colors.Gray.greyScale1000,
        scrimColor = Colors.Gray.greyScale1000.copy(alpha = 0.8f),
        dragHandle = {},
        properties = ModalBottomSheetProperties(SecureFlagPolicy.Inherit, false, false)
    ) {
        // The poll title comes from resources and is passed with the poll and orientation to the
        // modal content.
        val title = stringResource(R.string.poll_title)

        LivePollModal(
            title = title, poll = poll, orientation = orientation, onCloseModal = { onCloseModal() }
        )
    }
}
