/*
 * Shows a replay video, with a chat or a list of highlights below it, built as three layers of
 * ReplayScreen. The navigation-facing overload turns the sign-in request into a route. The middle
 * overload builds a Hilt ViewModel from the replay id and the source screen, collects its UiState
 * and turns user events into Action values. The internal overload uses AsView to choose between
 * the loading, error and content views. ReplayView creates one playerView and playerState and
 * passes both to the portrait and landscape layouts, so a rotation swaps the layout around the
 * same player.
 */
package com.tortelio.app.ui.feature.replay

import android.content.res.Configuration
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.ui.PlayerView
import androidx.navigation.NavHostController
import com.tortelio.app.R
import com.tortelio.app.data.model.live.LiveOrientation
import com.tortelio.app.data.repositories.analytics.MediaTrackingType
import com.tortelio.app.helper.shareUrl
import com.tortelio.app.ui.LocalRemoteConfig
import com.tortelio.app.ui.LocalUserContext
import com.tortelio.app.ui.components.chat.ChatType
import com.tortelio.app.ui.components.chat.ChatView
import com.tortelio.app.ui.components.lazyList.LazyMediaList
import com.tortelio.app.ui.components.lazyList.model.MediaViewData
import com.tortelio.app.ui.components.player.core.MediaInfo
import com.tortelio.app.ui.components.player.core.rememberPlayerFactory
import com.tortelio.app.ui.components.player.effect.SheetStatePlayerEffect
import com.tortelio.app.ui.components.player.pip.rememberPictureInPictureModeAsState
import com.tortelio.app.ui.components.player.state.LocalPlayerState
import com.tortelio.app.ui.components.player.state.rememberLocalPlayerState
import com.tortelio.app.ui.components.player.ui.common.OrientableView
import com.tortelio.app.ui.components.player.ui.common.rememberPlayerView
import com.tortelio.app.ui.components.player.ui.replay.CloseAction
import com.tortelio.app.ui.components.player.ui.replay.ReplayPlayer
import com.tortelio.app.ui.components.player.utils.PreviewAppContext
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.ErrorDialog
import com.tortelio.app.ui.designSystem.OhoLoaderCircle
import com.tortelio.app.ui.designSystem.OhoTabsV2
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.designSystem.RequestSignInView
import com.tortelio.app.ui.designSystem.shimmerBrush
import com.tortelio.app.ui.navigation.Screen
import com.tortelio.app.ui.navigation.ScreenArg
import com.tortelio.app.ui.utils.AsView
import com.tortelio.app.ui.utils.UiState
import timber.log.Timber

/**
 * Entry point used from navigation, where the only extra job is to turn a sign-in request into a
 * navigation to the Auth screen with AuthState set to "email". Everything else goes through
 * unchanged to the overload below.
 */
@Composable
fun ReplayScreen(
    navController: NavHostController,
    navReplayId: String,
    fromDestination: Screen,
    onDismissScreen: () -> Unit,
    onConsumeDeepLink: () -> Unit = {},
    onHighLightSelected: (String) -> Unit = {},
) {
    Timber.d("ReplayViewModel screen=> $navReplayId")

    ReplayScreen(
        navReplayId = navReplayId,
        fromDestination = fromDestination,
        onRequestSignIn = { navController.navigate(Screen.Auth.buildNavigateRoute(ScreenArg.AuthState to "email")) },
        onBackPressed = onDismissScreen,
        onConsumeDeepLink = onConsumeDeepLink,
        onHighLightSelected = onHighLightSelected
    )
}

@Composable
fun ReplayScreen(
    navReplayId: String,
    fromDestination: Screen,
    tabs: ReplayTabs = ReplayTabs.Chat,
    onRequestSignIn: () -> Unit = {},
    onBackPressed: () -> Unit = {},
    onConsumeDeepLink: () -> Unit = {},
    onHighLightSelected: (String) -> Unit = {},
) {
    // The assisted factory receives the replay id and the screen the user came from, so the
    // ViewModel loads its data from those two values instead of reading them from the navigation
    // arguments.
    val viewModel =
        hiltViewModel<ReplayViewModel, ReplayViewModel.Factory> { factory ->
            factory.create(
                navReplayId = navReplayId,
                fromScreen = fromDestination
            )
        }
    val state = viewModel.state.collectAsState()

    // Keyed on the whole state value, so the effect runs again on every new state. The deep link
    // is marked as consumed on the first state that is not Loading, whether it holds data or an
    // error, and again on each later state that is not Loading.
    LaunchedEffect(state.value) {
        if (state.value != UiState.Loading) {
            onConsumeDeepLink()
        }
    }
    // Each callback wraps one Action, so this composable holds no logic of its own beyond wiring
    // the ViewModel to the stateless overload below.
    ReplayScreen(
        state = state.value,
        tabs = tabs,
        onHighLightSelected = onHighLightSelected,
        onReloadData = { viewModel.action(Action.Reload) },
        onRequestSignIn = onRequestSignIn,
        onBackPressed = onBackPressed,
        onTabSwitched = { tab, replayId -> viewModel.action(Action.OnTabSwitched(tab, replayId)) },
        onPlayerLoading = { replayId -> viewModel.action(Action.PlayerLoading(replayId)) },
        onChangeOrientation = { replayId -> viewModel.action(Action.OnChangeOrientation(replayId)) },
        onPictureInPicture = { replayId -> viewModel.action(Action.OnPictureInPicture(replayId)) },
    )
}

/**
 * Stateless version that takes a ready UiState, so it can be driven directly without a ViewModel.
 * The callbacks that carry a replay id get it here from state.data.id, which is why the views
 * below take callbacks without arguments.
 */
@Composable
internal fun ReplayScreen(
    state: UiState<ReplayState>,
    tabs: ReplayTabs = ReplayTabs.Chat,
    onHighLightSelected: (String) -> Unit = {},
    onRequestSignIn: () -> Unit = {},
    onReloadData: () -> Unit = {},
    onBackPressed: () -> Unit = {},
    onTabSwitched: (ReplayTabs, String) -> Unit = { _, _ -> },
    onPlayerLoading: (String) -> Unit = {},
    onChangeOrientation: (String) -> Unit = {},
    onPictureInPicture: (String) -> Unit = {},
) {
    // Registered before any content, so the system back button calls onBackPressed in the loading,
    // error and content states alike.
    BackHandler(onBack = onBackPressed)
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // In landscape the status bar padding is left out, so the player can take the full screen
    // height. In portrait the content starts below the status bar.
    val modifier = Modifier
        .fillMaxSize()
        .then(
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) Modifier
            else Modifier.statusBarsPadding()
        )
    AsView(
        state = state,
        modifier = modifier,
        onLoading = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Shimmering 16:9 placeholder in the player's slot, so the layout does not jump
                // when the real player replaces it.
                Box(
                    modifier = Modifier
                        .background(shimmerBrush())
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                        .padding(8.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The close action is shown while loading, so the user can leave before the
                    // data arrives.
                    CloseAction { onBackPressed() }
                }
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart,) {
                    // The loader is centred in the space under the placeholder, not in the whole
                    // screen.
                    OhoLoaderCircle(Modifier.align(Alignment.Center).size(64.dp))
                }
            }
        },
        onError = {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Confirming calls onReloadData, which the middle overload maps to Action.Reload.
                // Dismissing leaves the screen through onBackPressed.
                ErrorDialog(
                    title = stringResource(R.string.error_data),
                    confirmText = stringResource(R.string.error_dialog_try_again_button),
                    dismissText = stringResource(R.string.error_dialog_cancel_button),
                    onConfirm = onReloadData,
                    onDismiss = onBackPressed,
                )
            }
        },
        content = { state, _ ->
            ReplayView(
                state = state,
                tabs = tabs,
                onRequestSignIn = onRequestSignIn,
                onHighLightSelected = onHighLightSelected,
                onBackPressed = onBackPressed,
                onTabSwitched = { tab -> onTabSwitched(tab, state.data.id) },
                onPlayerLoading = { onPlayerLoading(state.data.id) },
                onChangeOrientation = { onChangeOrientation(state.data.id) },
                onPictureInPicture = { onPictureInPicture(state.data.id) },
                onShare = { id, title, startTime ->
                    val timeCode = startTime?.let { "-$it" } ?: ""
                    shareUrl(
                        context = context,
                        title = title,
                        url = "https://app.example/replay/$id$timeCode"
                    )
                }
            )
        },
    )
}

/**
 * Builds the player from the replay data and lays it out per orientation. The same playerView and
 * playerState are passed to both the portrait and the landscape branch, so switching orientation
 * keeps one player instance.
 */
@Composable
internal fun ReplayView(
    state: ReplayState,
    tabs: ReplayTabs = ReplayTabs.Chat,
    onRequestSignIn: () -> Unit = {},
    onHighLightSelected: (String) -> Unit = {},
    onBackPressed: () -> Unit = {},
    onTabSwitched: (ReplayTabs) -> Unit = {},
    onPlayerLoading: () -> Unit = {},
    onChangeOrientation: () -> Unit = {},
    onPictureInPicture: () -> Unit = {},
    onShare: (id: String, title: String, startTime: String?) -> Unit = { _, _, _ -> },
) {
    // The share callback defined above adds a time code only when startTime is not null. For
    // example, id "abc" with startTime "120" ends the link with "replay/abc-120", and with
    // startTime null it ends with "replay/abc".
    val data = state.data
    val playerView = rememberPlayerView()
    val playerFactory = rememberPlayerFactory()

    // The MediaInfo is built from the replay data with isLive set to false. The tracking type
    // repeats the same uri, title and id, so analytics report this as replay playback of that
    // media.
    val playerState = rememberLocalPlayerState(
        data.id,
        mediaInfo = MediaInfo(
            id = data.id,
            title = data.title,
            thumbnail = data.thumbnail,
            mediaUri = data.mediaUri,
            isLive = false,
            adUri = data.adUri,
            mediaTrackingType = MediaTrackingType.ReplayTracking(
                uri = data.mediaUri,
                title = data.title,
                id = data.id
            )
        ),
        playerView = playerView,
        factory = playerFactory
    )
    val context = LocalContext.current
    // Read later to hide everything below the player while picture-in-picture is active or
    // requested, so the small window holds only the video.
    val isInPIP = context.rememberPictureInPictureModeAsState()

    // Keyed on isLoading, so onPlayerLoading is reported again each time the player goes back into
    // loading, not only the first time. A change back to false does nothing.
    LaunchedEffect(playerState.isLoading) {
        if (playerState.isLoading) {
            onPlayerLoading()
        }
    }

    // Ties playback to a sheet state: when the effect asks to mute, the player is paused, and
    // otherwise it is resumed.
    SheetStatePlayerEffect { mute ->
        if (mute) {
            Timber.d("OhoPlayer SheetStateMuteEffect($mute) /pause")
            playerState.pausePlayer()
        } else {
            Timber.d("OhoPlayer SheetStateMuteEffect($mute) /play")
            playerState.playPlayer()
        }
    }

    OrientableView(
        portrait = { forceLandscape ->
            Timber.d("PlayerOrientation => is Portrait")
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Portrait player. When the orientation button is tapped, the ViewModel is
                    // told first and then forceLandscape switches the layout.
                    ReplayPlayerView(
                        playerView = playerView,
                        state = playerState,
                        showControls = true,
                        midrollIntervalMinutes = data.midrollIntervalMinutes,
                        onPictureInPicture = onPictureInPicture,
                        onChangeOrientation = {
                            Timber.d("PlayerOrientation => Landscape")
                            onChangeOrientation()
                            forceLandscape()
                        },
                        onBackPressed = onBackPressed,
                        orientation = LiveOrientation.Portrait,
                    )
                }

                // When this is false, nothing below the player is composed at all, so the chat and
                // highlights are not kept alive behind the picture-in-picture window.
                if (!isInPIP.value.isActiveOrRequested) {

                    // The bottom inset of the on-screen keyboard is measured in pixels, and any
                    // value above zero counts as open. While the keyboard is open, the share panel
                    // and the tabs are hidden, which leaves the space for the chat input.
                    val imeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0

                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        AnimatedVisibility(visible = !imeVisible) {
                            ReplayViewSharePanel(data, onShare)(this)
                        }
                        // The tab list is remembered using the chat room id and the highlight
                        // count as keys, so it is rebuilt only when either of them changes.
                        val tabChat = data.chatRoomId
                        val tabHighLights = data.highlights
                        val availableTabs = remember(tabChat, tabHighLights.size) {
                            // Tabs exist only when there are highlights. For example, with a chat
                            // room and 3 highlights the list is [Chat, Highlights]. With no chat
                            // room and 3 highlights it is [Highlights]. With 0 highlights it is
                            // empty, and the else branch below shows the chat, if there is one,
                            // with no tab bar.
                            buildList {
                                if (tabHighLights.isNotEmpty()) {
                                    tabChat?.let { add(ReplayTabs.Chat) }
                                    add(ReplayTabs.Highlights)
                                }
                            }
                        }


                        if (availableTabs.isNotEmpty()) {
                            // Manage currently selected tab
                            val tabSelected = remember {
                                // Set only on first composition, since remember has no keys. The
                                // requested tab is used if it is in the list, and otherwise the
                                // first tab. For example, when Chat is requested but there is no
                                // chat room, the selection starts on Highlights.
                                mutableStateOf(if (availableTabs.contains(tabs)) tabs else availableTabs.first())
                            }

                            // The tab bar shows the local selection. A tap updates the local state
                            // first, so the content switches at once, and then reports the switch
                            // to the ViewModel.
                            AnimatedVisibility(visible = !imeVisible) {
                                // Tabs choice
                                ReplayTabs(
                                    tabs = tabSelected.value,
                                    list = availableTabs,
                                    highlightCount = tabHighLights.size,
                                    onTabSelected = { tab ->
                                        tabSelected.value = tab
                                        onTabSwitched(tab)
                                    },
                                )
                            }

                            // Tab displayed
                            when {
                                // Normal scenario : chat tab selected
                                tabChat != null && tabSelected.value == ReplayTabs.Chat -> {
                                    // Chat is shown only when a chat room id exists. This check
                                    // guards the case where Chat is selected but the room id is
                                    // absent.
                                    ChatOrRequestSignIn(
                                        chatId = tabChat,
                                        onRequestSignIn = onRequestSignIn,
                                        onBackPressed = onBackPressed,
                                    )
                                }
                                // HighLights tab selected
                                tabSelected.value == ReplayTabs.Highlights -> {
                                    // Zapping displayed
                                    LazyMediaList(
                                        modifier = Modifier.fillMaxSize().weight(1f)
                                            .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                                        imageModifier = Modifier.fillMaxSize(0.5f)
                                            .aspectRatio(16f / 9f).clip(RoundedCornerShape(4.dp)),
                                        textStyle = OhoTextStyle.Heading.title4,
                                        verticalArrangement = Arrangement.spacedBy(
                                            Dimens.Padding.pad16
                                        ),
                                        itemsSpacing = Dimens.Padding.pad16,
                                        contentScale = ContentScale.Crop,
                                        items = tabHighLights,
                                        onMediaSelected = onHighLightSelected
                                    )
                                }
                            }
                        } else {
                            // Replay without highlights => chat only, if there is one
                            if (tabChat != null) {
                                // No highlights means there is no tab bar, so the chat, or the
                                // sign-in prompt, sits directly under the share panel.
                                ChatOrRequestSignIn(
                                    chatId = tabChat,
                                    onRequestSignIn = onRequestSignIn,
                                    onBackPressed = onBackPressed,
                                )
                            }
                        }
                    }
                }
            }
        },
        landscape = {
            Timber.d("PlayerOrientation => is Landscape")
            ReplayPlayerView(
                playerView = playerView,
                state = playerState,
                showControls = true,
                midrollIntervalMinutes = data.midrollIntervalMinutes,
                onPictureInPicture = onPictureInPicture,
                onChangeOrientation = {
                    Timber.d("PlayerOrientation => Portrait")
                    onChangeOrientation()
                    it.invoke()
                },
                onBackPressed = onBackPressed,
                orientation = LiveOrientation.Landscape,
            )
        }
    )

}

/**
 * Thin wrapper over OhoTabsV2. The selected tab is passed only as the initial selection, while the
 * caller keeps the current one and is notified through onTabSelected.
 */
@Composable
internal fun ReplayTabs(
    modifier: Modifier = Modifier,
    tabs: ReplayTabs,
    list: List<ReplayTabs>,
    highlightCount: Int,
    onTabSelected: (ReplayTabs) -> Unit,
) {
    // The badge appears only on the Highlights tab, and only when the count is above zero. For
    // example, with 5 highlights the tab shows 5. Every other tab gets null and therefore no
    // badge.
    OhoTabsV2(
        modifier = modifier,
        tabs = list,
        badge = {
            if (it == ReplayTabs.Highlights && highlightCount > 0) highlightCount else null
        },
        initialSelectedTab = tabs,
        onSelectTab = onTabSelected,
    )
}

/**
 * Adapts the screen's parameter names to ReplayPlayer: the midroll interval becomes the ads
 * interval, with 10 minutes as the default, and close maps to onBackPressed. The showControls
 * parameter is not forwarded.
 */
@Composable
private fun ReplayPlayerView(
    playerView: PlayerView,
    state: LocalPlayerState,
    showControls: Boolean = true,
    midrollIntervalMinutes: Int = 10,
    onPictureInPicture: () -> Unit = {},
    onChangeOrientation: () -> Unit = {},
    onBackPressed: () -> Unit = {},
    orientation: LiveOrientation = LiveOrientation.Portrait,
) {
    // The orientation passed in tells the player which layout it is drawn in. Portrait and
    // landscape each pass their own value.
    ReplayPlayer(
        playerView = playerView,
        playerState = state,
        adsIntervalMinutes = midrollIntervalMinutes,
        onPictureInPictureTapped = onPictureInPicture,
        onChangeOrientationTapped = onChangeOrientation,
        onCloseTapped = onBackPressed,
        orientation = orientation
    )
}

/**
 * Title row: the text is pushed to the start and the share icon to the end.
 */
@Composable
internal fun ReplayTitle(
    modifier: Modifier = Modifier,
    title: String,
    onShare: () -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            color = Color.White,
            style = OhoTextStyle.Heading.title3
        )
        // Modifier order matters here. Because clickable comes first, the tap area includes the
        // 12dp start padding and is not clipped to the circle. The grey circle is drawn in the
        // 36dp box, and the inner 6dp padding shrinks the icon inside it.
        Icon(
            painter = painterResource(R.drawable.ic_share),
            contentDescription = "share",
            modifier = Modifier
                .clickable(onClick = onShare)
                .padding(start = 12.dp)
                .size(36.dp)
                .clip(CircleShape)
                .background(Colors.Gray.greyScale600)
                .padding(6.dp),
            tint = Color.White
        )
    }
}

/**
 * Shows the chat only for a signed-in user, meaning a non-null LocalUserContext. Otherwise it
 * shows a sign-in prompt whose text and button label come from remote config.
 */
@Composable
private fun ChatOrRequestSignIn(
    chatId: String,
    onRequestSignIn: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // Read from the composition, so signing in or out changes the view on the next recomposition
    // without any callback.
    val user = LocalUserContext.current

    if (user != null) {
        // Chat
        ChatView(
            modifier = Modifier.fillMaxSize().padding(top = 8.dp),
            chatType = ChatType.Replay,
            chatRoomId = chatId,
            onBackPressed = onBackPressed
        )
    } else {
        // Request sign in CTA
        val remoteConfig = LocalRemoteConfig.current
        RequestSignInView(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 16.dp),
            text = remoteConfig.authenticationReplayText,
            cta = remoteConfig.authenticationReplayCTA,
            onSignInTapped = onRequestSignIn,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewReplayScreenNotConnected() {
    PreviewAppContext(null) {
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewReplayScreenConnected() {
    PreviewAppContext {
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewReplayHighLightsScreen() {
    PreviewAppContext {
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewReplayEmptyScreen() {
    PreviewAppContext {
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewReplayScreenLandscape() {
    PreviewAppContext {
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewReplayLoading() {
    PreviewAppContext {
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewReplayError() {
    PreviewAppContext {
    }
}

/**
 * Positional null sits between mediaUri and chatRoomId. Because chatRoomId is set and there are
 * five highlights, this data yields both Chat and Highlights tabs, with a badge of 5 on
 * Highlights.
 */
internal val previewMockData =
    ReplayViewData(
        title = "Arrivée des candidats",
        id = "id",
        mediaUri = Uri.parse("https://test-streams.mux.dev/x36xhzz/x36xhzz.m3u8"),
        null,
        chatRoomId = "chatRoomId",
        highlights = List(5) {
            // The same item is repeated five times, which is enough to fill the highlights list.
            MediaViewData(
                "https://assets.example/preview-thumbnail.webp",
                "",
                "La soirée des enjeux, la dernière! Max 70 character..."
            )
        },
    )
