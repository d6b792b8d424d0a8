/*
 * Shows a program picker on a black full-screen background and sends the user's choices to
 * ProgramSelectionViewModel as actions. The view model's state and two lambdas go to AsView: one
 * draws the program list from the loaded response, and one shows an error dialog. Choosing a
 * program dispatches Action.SelectProgram, and the caller's onProgramSelected runs only when the
 * view model emits the ProgramSelected side effect. The dialog sends OnRetry or
 * OnDismissErrorDialog.
 */
package com.tortelio.app.ui.feature.program

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.ErrorDialog
import com.tortelio.app.ui.feature.program.ProgramSelectionViewModel.Action
import com.tortelio.app.ui.utils.AsView
import timber.log.Timber

@Composable
fun ProgramSelectionScreen(onProgramSelected:() -> Unit){
    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, so state
    // survives recomposition.
    val viewModel: ProgramSelectionViewModel = hiltViewModel()
    val state = viewModel.getState()

    // Navigation runs only from this effect, so the view model decides when a selection is
    // complete.
    viewModel.OnSideEffect {
            sideEffect ->
        when (sideEffect) {
            is ProgramSelectionViewModel.Effect.ProgramSelected -> onProgramSelected()
        }
    }

    AsView(
        state = state,
        modifier = Modifier
            .background(Color.Black)
            .fillMaxSize(),
        content = { programResponse, _ ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding(),
                contentAlignment = Alignment.TopStart
            ) {
                // The click handler only logs and dispatches; it never calls onProgramSelected
                // directly.
                ProgramSelectionView(
                    programs = programResponse.programs,
                    onProgramSelected = { program ->
                        Timber.d("Program ProgramSelectionView => SelectProgram $program")
                        viewModel.action(Action.SelectProgram(program))
                    },
                )
            }
        },
        onError = { _ ->
            val message = stringResource(R.string.error_data)
            val retryButton = stringResource(R.string.error_dialog_try_again_button)
            val cancelButton = stringResource(R.string.error_dialog_cancel_button)

            ErrorDialog(
                title = message,
                confirmText = retryButton,
                dismissText = cancelButton,
                onConfirm = { viewModel.action(Action.OnRetry) },
                onDismiss = { viewModel.action(Action.OnDismissErrorDialog) }
            )
        }
    )
}
