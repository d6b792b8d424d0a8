/*
 * Renders a category page whose state and behaviour come from an AbstractCategoryViewModel, by
 * default a Hilt-provided CategoryViewModel. CategoryScreen reads the state during composition and
 * sends a Load action when it first enters composition. It routes the model's NavigateTo effects
 * to the NavHostController and reports deep-link consumption once the status leaves LOADING. The
 * page itself is a LazyMediaList: CategoryHeader (cover, title, description, back button) is its
 * header and VideoTitle its section title, while user actions go back through model.action. The
 * preview drives the same screen with an anonymous model that returns a fixed SUCCESS state.
 */
package com.tortelio.app.ui.feature.category

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.tortelio.app.R
import com.tortelio.app.ui.components.lazyList.LazyMediaList
import com.tortelio.app.ui.components.lazyList.model.MediaViewData
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.FabShadowSmallButtonType
import com.tortelio.app.ui.designSystem.GradientBorderedText
import com.tortelio.app.ui.designSystem.OhoFloatingButton
import com.tortelio.app.ui.designSystem.OhoGradient222
import com.tortelio.app.ui.designSystem.ErrorDialog
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.designSystem.shimmerBrush
import com.tortelio.app.ui.navigation.Screen

@Composable
fun CategoryScreen(
    model: AbstractCategoryViewModel = hiltViewModel<CategoryViewModel>(),
    categoryId: String,
    fromDestination: Screen,
    navController: NavHostController,
    onConsumeDeepLink: () -> Unit,
) {
    // getState is composable, as the preview's override shows, so the state is read during
    // composition and every branch below is rebuilt from it.
    val state = model.getState()

    // Keyed on Unit, so Load runs only once per entry into composition; a different categoryId or
    // fromDestination passed on a later recomposition does not start a new load.
    LaunchedEffect(Unit) {
        model.action(CategoryViewModel.Action.Load(categoryId, fromDestination))
    }

    // Keyed on the whole state, so this restarts on every state change and can call
    // onConsumeDeepLink more than once, each time the new state has a status other than LOADING.
    LaunchedEffect(state) {
        if (state.status != CategoryViewModel.Status.LOADING)
            onConsumeDeepLink()
    }

    // Each NavigateTo effect pushes its route onto the nav stack, and the category screen stays
    // underneath it.
    model.OnSideEffect { effect ->
        when (effect) {
            is CategoryViewModel.Effect.NavigateTo -> navController.navigate(effect.route)
        }
    }

    // Children stack in order: the optional dialog, then the list, then the gradient drawn last on
    // top of everything.
    Box(Modifier.background(Color.Black)) {
        // Shown only while showErrorDialog is set. Confirm resends the same id and origin as a
        // Reload, and dismiss leaves clearing the flag to the model.
        if (state.showErrorDialog) ErrorDialog(
            title = stringResource(R.string.error_data),
            confirmText = stringResource(R.string.error_dialog_try_again_button),
            dismissText = stringResource(R.string.error_dialog_cancel_button),
            onConfirm = { model.action(CategoryViewModel.Action.Reload(categoryId, fromDestination)) },
            onDismiss = { model.action(CategoryViewModel.Action.OnDismissError) },
        )

        // A null media list becomes empty, so the list can still render its header and loading
        // state before any data exists.
        val medias = state.medias?.map { media ->
            MediaViewData(
                pictureUrl = media.thumbnail,
                replayId = media.id,
                title = media.title,
            )
        } ?: emptyList()

        // The loading flag is true for every status except SUCCESS, not just LOADING, and the
        // header below gets the same flag.
        LazyMediaList(Modifier.fillMaxSize(),
            items = medias,
            isLoading = state.status != CategoryViewModel.Status.SUCCESS,
            verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad16),
            horizontalAlignment = Alignment.Start,
            onMediaSelected = { mediaId ->
                model.action(
                    CategoryViewModel.Action.OnMediaSelected(
                        mediaId,
                    )
                )
            },
            itemHeader = {
                CategoryHeader(
                    title = state.title,
                    cover = state.cover,
                    description = state.description,
                    isLoading = state.status != CategoryViewModel.Status.SUCCESS,
                    onBack = { navController.popBackStack() },
                )
            },
            itemTitle = {
                VideoTitle()
            })

        // Declared after the list, so it is painted over the list content.
        OhoGradient222()

    }
}

@Composable
internal fun VideoTitle() {
    // The padding has no bottom inset, so the divider sits directly on the first media item that
    // follows.
    Column(
        Modifier.Companion
            .padding(
                start = Dimens.Padding.pad16,
                top = Dimens.Padding.pad16,
                end = Dimens.Padding.pad16,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Kotlin's uppercase() is locale-invariant, so the casing does not change with the device
        // language.
        Text(text = stringResource(R.string.common_recent_videos_title).uppercase(),
            modifier = Modifier.Companion.padding(bottom = Dimens.Padding.pad8),
            style = OhoTextStyle.Buttons.button1)
        HorizontalDivider(thickness = 1.dp, color = Color.White.copy(alpha = 0.5f))
    }
}

/**
 * Null text fields render as empty strings, and isLoading only toggles the shimmer backgrounds;
 * the content shown does not change.
 */
@Composable
private fun CategoryHeader(
    title: String?,
    cover: String?,
    description: String?,
    isLoading: Boolean,
    onBack: () -> Unit,
) {
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box {
            val context = LocalContext.current
            // Rebuilt on every recomposition from the current cover. With a null cover, Coil fails
            // the request and the black error box is shown instead.
            val request = ImageRequest.Builder(context)
                .data(cover)
                .crossfade(true)
                .build()

            // The loading slot always shimmers, whatever the screen status, because it tracks the
            // image download. FillBounds stretches the picture to full width by 184dp regardless
            // of its aspect ratio.
            SubcomposeAsyncImage(
                model = request,
                contentDescription = "Category Cover Image",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(184.dp),
                loading = {
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(shimmerBrush(isLoading = true))
                    )
                },
                error = {
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(Color.Black)
                    )
                },
                contentScale = ContentScale.FillBounds
            )

            // Dark fade at the bottom of the cover so the title stays readable
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(109.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Colors.Others.blackGradient.copy(alpha = 0f),
                                Colors.Others.blackGradient.copy(alpha = 0.9f)
                            )
                        )
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

            }

            // Anchored at the bottom over the fade. The shimmer background is drawn only while
            // loading, and an 8dp stroke outlines the text.
            GradientBorderedText(
                text = title ?: "",
                style = OhoTextStyle.Heading.title1,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(Dimens.Padding.pad20)
                    .background(shimmerBrush(isLoading = isLoading)),
                strokeWidth = 8.dp,
            )

            // statusBarsPadding comes before the other padding, so the back button stays below the
            // system status bar and then gets its own 16/10dp inset.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .align(Alignment.TopStart)
                    .padding(horizontal = Dimens.Padding.pad16, vertical = Dimens.Padding.pad10),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // onBack pops the nav back stack (see CategoryScreen), so this button leaves the
                // category page.
                OhoFloatingButton(
                    modifier = Modifier.size(30.dp),
                    imageVector = ImageVector.vectorResource(R.drawable.ic_backward_left),
                    type = FabShadowSmallButtonType,
                    onClick = onBack,
                )
            }
        }

        // Placed below the cover box, outside it, so long descriptions push the header taller
        // rather than overlapping the image.
        Text(
            description ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimens.Padding.pad16,
                    top = Dimens.Padding.pad16,
                    end = Dimens.Padding.pad16,
                    bottom = 0.dp
                )
                .background(shimmerBrush(isLoading = isLoading))
                .align(Alignment.Start),
            style = OhoTextStyle.Body.body3,
            textAlign = TextAlign.Start
        )
    }
}

@Preview(showBackground = true)
@Composable
fun CategoryScreenPreview(
) {
    // A stub model that needs no Hilt or network data source; its state is fixed and its actions
    // are ignored.
    val model = object : AbstractCategoryViewModel() {

        // Always returns the same SUCCESS state, so no shimmer or error dialog appears in the
        // preview.
        @Composable
        override fun getState(): CategoryViewModel.State {
            // Medias come from categoryMediasMockData so the list has items to lay out.
            return CategoryViewModel.State(
                title = "Category Title",
                cover = "https://s3-alpha-sig.figma.com/img/3475/c1eb/79eeb69dd6045e6cf7c3daa0f52514c0?Expires=1718582400&Key-Pair-Id=KEY_PAIR_ID_PLACEHOLDER&Signature=SIGNATURE_PLACEHOLDER",
                description = "Le lorem ipsum est, en imprimerie, une suite de mots sans signification utilisée à titre provisoire pour calibrer une mise en page",
                medias = categoryMediasMockData(),
                status = CategoryViewModel.Status.SUCCESS,
            )
        }

        // Does nothing, so the Load action, selections and back presses have no effect on this
        // stub.
        override fun onAction(event: CategoryViewModel.Action) {}
    }

    // Any Screen value works here, since the stub model never reads fromDestination.
    val screen: Screen = Screen.Home
    val navController: NavHostController = rememberNavController()

    // The fixed categoryId is only passed into the Load action, which the stub ignores.
    CategoryScreen(
        model = model,
        categoryId = "33c09c3b-5cb6-4b85-86b0-1c974c7126f7",
        fromDestination = screen,
        navController = navController,
        onConsumeDeepLink = { },
    )
}
