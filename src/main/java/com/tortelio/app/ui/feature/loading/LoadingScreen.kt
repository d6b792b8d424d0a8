/*
 * Drives the app's startup screen: it asks for notification permission, starts loading through the
 * view model, and then reacts to the resulting status. On SUCCESS it starts the activity's
 * observer, marks the app as initialised and navigates to the first matching deep-link
 * destination. On UPDATE_REQUIRED it shows a dialog that opens the store listing.
 * LoadingScreenView draws the black background, the loader or error dialog, and the build's
 * version name.
 */
package com.tortelio.app.ui.feature.loading

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.tortelio.app.BuildConfig
import com.tortelio.app.OHOActivity
import com.tortelio.app.R
import com.tortelio.app.ui.OHOAppViewModel
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.ErrorDialog
import com.tortelio.app.ui.designSystem.OhoLoaderDots
import com.tortelio.app.ui.navigation.Screen
import kotlinx.coroutines.launch

@Composable
fun LoadingScreen(
    viewModel: AbstractLoadingViewModel = hiltViewModel<LoadingViewModel>(),
    ohoAppViewModel: OHOAppViewModel,
    navController: NavHostController,
) {
    val state = viewModel.getState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Keyed on Unit, so this runs once when the screen enters composition; the permission request
    // is issued before the first load starts.
    LaunchedEffect(Unit) {
        viewModel.askNotificationPermission(context)
        viewModel.load()
    }

    if (state.status == LoadingViewModel.Status.SUCCESS) {
        // Keyed on the status, so this runs once when SUCCESS is reached. The cast requires the
        // screen to be hosted in OHOActivity, or it throws.
        LaunchedEffect(state.status) {
            (context as OHOActivity).startObserver()
            ohoAppViewModel.action(OHOAppViewModel.Action.AppInitialised)

            // The first non-null field wins, so order decides priority. For example, with both
            // liveId and rankingTab set, the user goes to Live. Replay, actor and category targets
            // all land on Home, the same as the fallback.
            when {
                ohoAppViewModel.liveId != null ->
                    navController.navigate(Screen.Live.route)

                ohoAppViewModel.replayId != null ->
                    navController.navigate(Screen.Home.route)

                ohoAppViewModel.rankingTab != null ->
                    navController.navigate(Screen.Ranking.route)

                ohoAppViewModel.announcementId != null ->
                    navController.navigate(Screen.Activities.route)

                ohoAppViewModel.actorId != null ->
                    navController.navigate(Screen.Home.route)

                ohoAppViewModel.categoryId != null ->
                    navController.navigate(Screen.Home.route)

                else -> navController.navigate(Screen.Home.route)
            }
        }
    }


    // This is re-emitted on every recomposition while the status stays UPDATE_REQUIRED, and the
    // loading view is still drawn underneath it.
    if (state.status == LoadingViewModel.Status.UPDATE_REQUIRED) {
        UpdateRequiredDialog(context)
    }

    // Retry runs load in the composition's coroutine scope, so the scope is cancelled if the
    // screen leaves composition.
    LoadingScreenView(
        state,
        { coroutineScope.launch { viewModel.load() } },
        { viewModel.onDismissError() }
    )
}

@Composable
private fun LoadingScreenView(
    state: LoadingViewModel.State,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(Color.Black)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both conditions are needed: an ERROR status whose showErrorDialog is false shows only
        // the black background and the version text.
        if (state.status == LoadingViewModel.Status.ERROR && state.showErrorDialog) {
            ErrorDialog(
                stringResource(R.string.error_data),
                stringResource(R.string.error_dialog_try_again_button),
                stringResource(R.string.error_dialog_cancel_button),
                onConfirm,
                onDismiss)
        }

        // The loader appears only in LOADING; in SUCCESS or UPDATE_REQUIRED the column stays
        // empty.
        if (state.status == LoadingViewModel.Status.LOADING) {
            OhoLoaderDots(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
            )
        }
    }

    // App version
    Box(
        modifier = Modifier.fillMaxSize().padding(bottom = Dimens.Padding.pad16),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The version comes from the build configuration and is shown in every status.
        Text(BuildConfig.VERSION_NAME, color = Color.White)
    }
}

@Composable
fun UpdateRequiredDialog(context: Context) {
    // Confirming fires an ACTION_VIEW intent for the app's store page, leaving the loading screen
    // behind it.
    ErrorDialog(
        title = stringResource(R.string.error_update_required),
        confirmText = stringResource(R.string.error_dialog_update_button),
        dismissText = stringResource(R.string.error_dialog_cancel_button),
        onConfirm = { context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.tortelio.app&hl=fr")
            )
        ) }
    )
}

/**
 * Renders the view in the LOADING state with no-op callbacks, so only the loader and version text
 * appear.
 */
@Composable
fun LoadingScreenPreview() {
    LoadingScreenView(
        state = LoadingViewModel.State(
            status = LoadingViewModel.Status.LOADING
        ),
        onConfirm = {},
        onDismiss = {}
    )
}
