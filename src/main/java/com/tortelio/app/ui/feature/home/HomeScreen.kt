/*
 * Builds the home feed screen: HomeScreen ties HomeViewModel and OHOAppViewModel to navigation,
 * and hands the loaded state to a pull-to-refresh container. HomeScreenView lays out a scrolling
 * column that starts with a trailer header (TopItem) and then draws one rail per entry in
 * state.rails, picking the rail composable from each rail's content type label. The soundEnabled
 * and playEnabled MutableState objects are shared down the tree. HomeScreen's bottom-sheet effect
 * and TopItem's visibility tracker both write to them, and TrailerPlayerView reads them, so
 * whichever wrote last decides whether the trailer plays and has sound.
 */
package com.tortelio.app.ui.feature.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.tortelio.app.R
import com.tortelio.app.models.ContentTypeLabel
import com.tortelio.app.models.ItemsContent
import com.tortelio.app.models.Rail
import com.tortelio.app.ui.LocalModalSheetState
import com.tortelio.app.ui.OHOAppViewModel
import com.tortelio.app.ui.components.player.core.PlayerCurrentStateFactory
import com.tortelio.app.ui.components.player.core.rememberCurrentPlayerStateFactory
import com.tortelio.app.ui.components.rail.ActorRail
import com.tortelio.app.ui.components.rail.CategoryRail
import com.tortelio.app.ui.components.rail.PlayerVideoRail
import com.tortelio.app.ui.components.rail.RankedVideoRail
import com.tortelio.app.ui.components.rail.RankingActorRail
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.FabShadowSmallButtonType
import com.tortelio.app.ui.designSystem.OhoFloatingButton
import com.tortelio.app.ui.feature.trailer.TrailerPlayerView
import com.tortelio.app.ui.navigation.Screen
import com.tortelio.app.ui.navigation.ScreenArg
import com.tortelio.app.ui.utils.AsView
import com.tortelio.app.ui.utils.VisibilityTracker

@Composable
fun HomeScreen(
    viewModel: HomeViewModel = hiltViewModel(),
    ohoAppViewModel: OHOAppViewModel,
    navController: NavHostController
) {

    // The state is read again on every recomposition, so AsView below always receives the view
    // model's current state.
    val state = viewModel.getState()

    // The sound and play flags use plain remember, so they start as true again whenever HomeScreen
    // re-enters composition.
    val soundEnabled = remember { mutableStateOf(true) }
    val playEnabled = remember { mutableStateOf(true) }
    // Only the trailer-visibility flag is saved with rememberSaveable, so it keeps its value
    // across configuration changes and saved-state restoration.
    val isTrailerVisible = rememberSaveable { mutableStateOf(true) }
    val scrollState = rememberScrollState()

    val isSingleTap by ohoAppViewModel.isSingleTap

    val appState = ohoAppViewModel.getState()

    // This effect runs again each time isAppInitialised changes and acts only when it is false.
    // popUpTo Loading with inclusive = true, together with launchSingleTop, stops repeated
    // triggers from stacking several Loading entries.
    LaunchedEffect(appState.isAppInitialised) {
        if (!appState.isAppInitialised) {
            navController.navigate(Screen.Loading.route) {
                popUpTo(Screen.Loading.route) {
                    inclusive = true
                }
                launchSingleTop = true
            }
        }
    }

    // Keyed on Unit, so init runs once each time HomeScreen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.init()
    }

    val sheetState = LocalModalSheetState.current
    // This compares targetValue, not currentValue, so isSheetExpanded turns true as soon as the
    // sheet starts moving toward Expanded, before the animation settles.
    val isSheetExpanded by remember(sheetState.targetValue) {
        derivedStateOf {
            sheetState.targetValue == ModalBottomSheetValue.Expanded
        }
    }

    // This effect runs again only when isSheetExpanded flips, so the route is read at that moment
    // only. On Home, or on an Auth route with no AuthState argument or "start", both flags become
    // !expanded && isTrailerVisible. On any other destination the trailer is muted and paused.
    // Example: on Home with the trailer visible, opening the sheet sets both flags to false, and
    // closing it sets them back to true.
    LaunchedEffect(isSheetExpanded) {
        val route = navController.currentBackStackEntry?.destination?.route
        val authState = navController.currentBackStackEntry
            ?.arguments
            ?.getString(ScreenArg.AuthState.name)

        // startsWith on a null route gives null, and the comparison with true turns that into
        // false, so a missing destination never counts as an Auth screen.
        val isTargetAuthScreen = route?.startsWith(Screen.Auth.route) == true &&
                (authState == null || authState == "start")

        if (route == Screen.Home.route || isTargetAuthScreen) {
            soundEnabled.value = !isSheetExpanded && isTrailerVisible.value
            playEnabled.value = !isSheetExpanded && isTrailerVisible.value
        } else {
            soundEnabled.value = false
            playEnabled.value = false
        }
    }


    // animateScrollTo suspends until the scroll finishes, so the flag is reset only after the list
    // reaches the top. Resetting it lets the next single tap change the key and trigger the effect
    // again.
    LaunchedEffect(isSingleTap) {
        if (isSingleTap) {
            scrollState.animateScrollTo(0)
            ohoAppViewModel.resetSingleTap()
        }
    }

    // NavigateTo pushes onto this screen's nav controller, while NavigateToTab is passed up to the
    // app-level view model, which owns tab switching.
    viewModel.OnSideEffect {
        when (it) {
            is HomeViewModel.Effect.NavigateTo -> {
                navController.navigate(it.route)
            }

            is HomeViewModel.Effect.NavigateToTab -> {
                ohoAppViewModel.action(OHOAppViewModel.Action.NavigateToTab(it.route))
            }
        }
    }

    // Pending deep-link ids are checked in the order replay, category, actor. The first one that
    // is non-null is handed to the app view model as a NavigateWithDeepLink action, and the feed
    // is not drawn in that pass. Only when all three are null is the feed drawn.
    AsView(state, content = { successState, isRefreshing ->
        val replayId = ohoAppViewModel.replayId
        val categoryId = ohoAppViewModel.categoryId
        val actorId = ohoAppViewModel.actorId
        when {
            replayId != null -> {
                ohoAppViewModel.action(
                    OHOAppViewModel.Action.NavigateWithDeepLink(
                        Screen.Replay.buildNavigateRoute(ScreenArg.ReplayId to replayId)
                    )
                )
            }

            categoryId != null -> {
                ohoAppViewModel.action(
                    OHOAppViewModel.Action.NavigateWithDeepLink(
                        Screen.Category.buildNavigateRoute(ScreenArg.CategoryId to categoryId)
                    )
                )
            }

            actorId != null -> {

                ohoAppViewModel.action(
                    OHOAppViewModel.Action.NavigateWithDeepLink(
                        Screen.Actor.buildNavigateRoute(ScreenArg.ActorId to actorId)
                    )
                )
            }

            else -> {
                // Pulling down sends RefreshData, and the isRefreshing value supplied by AsView
                // drives the indicator until the view model finishes.
                PullToRefreshBox(
                    isRefreshing = isRefreshing,
                    onRefresh = { viewModel.action(HomeViewModel.Action.RefreshData) },
                ) {
                    HomeScreenPullToRefreshContent(
                        successState = successState,
                        scrollState = scrollState,
                        soundEnabled = soundEnabled,
                        playEnabled = playEnabled,
                        viewModel = viewModel,
                        isTrailerVisible = isTrailerVisible
                    )
                }
            }
        }

    })

}

/**
 * Stateless layout of the feed: it draws the trailer header followed by the rails and reports
 * every click through callbacks. Each rail's id is passed along with the clicked item so callers
 * know which rail it came from.
 */
@Composable
internal fun HomeScreenView(
    state: HomeViewModel.State,
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
    soundEnabled: MutableState<Boolean>,
    playEnabled: MutableState<Boolean>,
    onProfileClicked: () -> Unit = {},
    onNavigateToReplay: (String) -> Unit = {},
    onNavigateToLiveScreen: (String) -> Unit = {},
    onActorClick: (ItemsContent, String) -> Unit = { _, _ -> },
    onRankingClick: () -> Unit = {},
    onCategoryClick: (ItemsContent, String) -> Unit = { _, _ -> },
    onVideoClick: (ItemsContent, String) -> Unit = { _, _ -> },
    onSoundChange: (Boolean) -> Unit,
    railItems: (Rail) -> List<ItemsContent>
) {

    // The player state factory is remembered here and passed through TopItem to TrailerPlayerView,
    // so the trailer player keeps the same factory across recompositions.
    val factory = rememberCurrentPlayerStateFactory()

    // The caller supplies the scroll state, so HomeScreen's scroll-to-top on a single tap moves
    // this column.
    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .fillMaxSize()
            .background(Color.Black),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopItem(
            factory,
            soundEnabled,
            playEnabled,
            onProfileClicked,
            onNavigateToReplay,
            onNavigateToLiveScreen,
            onSoundChange = onSoundChange
        )

        Spacer(Modifier.height(Dimens.Padding.pad32))

        // Each rail gets its own full-width row with 32 of bottom padding, and the when on
        // contentType.label chooses which rail composable fills it.
        state.rails.forEach {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Dimens.Padding.pad32),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                when (it.contentType.label) {
                    ContentTypeLabel.Actors -> {
                        ActorRail(
                            title = it.title,
                            actors = it.itemsContent.orEmpty(),
                            onActorClick = { item -> onActorClick(item, it.id) },
                        )
                    }

                    // The ranking rail takes its videos from the railItems callback instead of
                    // itemsContent. Its campaign and votesDetails come from state.rankingCampaign,
                    // so both are null when there is no campaign.
                    ContentTypeLabel.ActorRanking -> {
                        val videos = railItems(it)
                        RankingActorRail(
                            title = it.title,
                            videos = videos,
                            rankingActor = state.rankingCampaign,
                            votesDetails = state.rankingCampaign?.votesDetails,
                            onActorClick = { item -> onActorClick(item, it.id) },
                            onRankingClick = { onRankingClick() }
                        )
                    }

                    ContentTypeLabel.Categories -> {
                        CategoryRail(
                            title = it.title,
                            categories = it.itemsContent.orEmpty(),
                            onCategoryClick = { item -> onCategoryClick(item, it.id) },
                        )
                    }

                    ContentTypeLabel.Videos -> {
                        // The filter keeps items whose isActive is true or null and drops only
                        // explicit false. For example, flags [true, null, false] leave two items.
                        // A null itemsContent gives an empty list.
                        val actives = it.itemsContent?.filter { item ->
                            item.isActive != false
                        }.orEmpty()
                        // topContent decides between the ranked layout and the player layout. The
                        // VideosCategory and VideosActor branches below repeat this same filter
                        // and choice.
                        if (it.topContent) {
                            RankedVideoRail(
                                title = it.title,
                                videos = actives,
                                onVideoClick = { item -> onVideoClick(item, it.id) },
                            )
                        } else {
                            PlayerVideoRail(
                                title = it.title,
                                videos = actives,
                                onVideoClick = { item -> onVideoClick(item, it.id) },
                            )
                        }

                    }

                    ContentTypeLabel.VideosCategory -> {

                        val actives = it.itemsContent?.filter { item ->
                            item.isActive != false
                        }.orEmpty()

                        if (it.topContent) {
                            RankedVideoRail(
                                title = it.title,
                                videos = actives,
                                onVideoClick = { item -> onVideoClick(item, it.id) },
                            )
                        } else {
                            PlayerVideoRail(
                                title = it.title,
                                videos = actives,
                                onVideoClick = { item -> onVideoClick(item, it.id) },
                            )
                        }
                    }

                    ContentTypeLabel.VideosActor -> {
                        val actives = it.itemsContent?.filter { item ->
                            item.isActive != false
                        }.orEmpty()
                        if (it.topContent) {
                            RankedVideoRail(
                                title = it.title,
                                videos = actives,
                                onVideoClick = { item -> onVideoClick(item, it.id) },
                            )
                        } else {
                            PlayerVideoRail(
                                title = it.title,
                                videos = actives,
                                onVideoClick = { item -> onVideoClick(item, it.id) },
                            )
                        }
                    }

                }
            }
        }
    }
}

/**
 * Draws the logo centred under the status bar, with a profile button at the top end. The modifier
 * parameter applies to the inner content box, not to the outer full-width box.
 */
@Composable
private fun HomeHeader(
    modifier: Modifier = Modifier,
    onProfileClick: () -> Unit
) {

    // A dedicated interaction source with indication set to null makes the enlarged tap area below
    // respond without a ripple.
    val interaction = remember { MutableInteractionSource() }
    Box(modifier = Modifier.fillMaxWidth()) {
        // This invisible 70×70 box at the top end widens the profile tap target around the 30-dp
        // button. It has no status-bar padding, so its area starts at the very top edge. The
        // button is declared later, so it sits above this box and receives taps on itself first.
        Box(
            modifier = Modifier
                .width(70.dp)
                .height(70.dp)
                .align(Alignment.TopEnd)
                .clickable(
                    interactionSource = interaction,
                    indication = null,
                    onClick = onProfileClick
                )
        ) {}
        // statusBarsPadding plus 5 dp of extra padding pushes the logo and button below the status
        // bar.
        Box(
            modifier = modifier
                .statusBarsPadding()
                .padding(top = 5.dp)
        ) {
            // The logo fills the width at a fixed height of 36 dp, and the vector asset is centred
            // inside that area.
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.oho_brand),
                contentDescription = "App Logo",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .height(36.dp)
            )

            OhoFloatingButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = Dimens.Padding.pad20)
                    .size(30.dp),
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_user_profile_white),
                type = FabShadowSmallButtonType,
                onClick = onProfileClick
            )
        }
    }


}



/**
 * Design-time preview of the header alone, using an empty profile callback.
 */
@Preview(device = Devices.DEFAULT)
@Composable
private fun HomeHeaderPreview() {
    // HomeHeader is shown outside any player or theme wrapper, so the preview renders only the
    // logo and profile button.
    HomeHeader(onProfileClick = {})
}


/**
 * The trailer block at the top of the feed. It combines the visibility-driven playback flags, the
 * trailer player and the header drawn over it.
 */
@Composable
fun TopItem(
    currentPlayerStateFactory: PlayerCurrentStateFactory,
    soundEnabled: MutableState<Boolean>,
    playEnabled: MutableState<Boolean>,
    onProfileClicked: () -> Unit,
    onNavigateToReplay: (String) -> Unit = {},
    onNavigateToLiveScreen: (String) -> Unit = {},
    onSoundChange: (Boolean) -> Unit = {}
) {
    // Every callback from the tracker writes the same value to both sound and play and forwards it
    // to onSoundChange. These are the same MutableState objects that HomeScreen's sheet effect
    // writes, so the most recent writer decides playback.
    VisibilityTracker(
        threshold = 0.1f,
        initialCallback = true,
        onVisibilityChanged = { shouldPlay ->
            soundEnabled.value = shouldPlay
            playEnabled.value = shouldPlay
            onSoundChange(shouldPlay)
        }
    ) {
        // Only the bottom corners are rounded, with radius15, so the trailer stays flush with the
        // top of the screen.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        bottomEnd = Dimens.Radius.radius15,
                        bottomStart = Dimens.Radius.radius15
                    )
                )
        ) {
            // The flags' .value is read here, so any write to them recomposes the player with the
            // new sound and play settings.
            TrailerPlayerView(
                currentPlayerStateFactory = currentPlayerStateFactory,
                soundEnabled = soundEnabled.value,
                playEnabled = playEnabled.value,
                onNavigateToReplay = onNavigateToReplay,
                onNavigateToLiveScreen = onNavigateToLiveScreen
            )
            // HomeHeader is declared after the player in the same Box, so it is drawn on top of
            // the trailer and receives touches first in its own area.
            HomeHeader(onProfileClick = onProfileClicked)
        }
    }


}
