/*
 * Runs the onboarding flow by showing whichever step the view model's current state names,
 * switching between steps inside AnimatedContent. The notification permission status is handed to
 * the model once on entry. One button state is shared by every step's content: the screen sets it
 * to loading before sending a step's action, and the model's side effects set or reset it. An
 * error state with its dialog flag set adds a retry/cancel dialog, and the completed state calls
 * onDismissScreen.
 */
package com.tortelio.app.ui.feature.onboarding

import android.Manifest
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.ButtonState
import com.tortelio.app.ui.designSystem.ErrorDialog
import com.tortelio.app.ui.designSystem.rememberButtonState
import com.tortelio.app.ui.feature.notification.NotificationContentView
import com.tortelio.app.ui.feature.onboarding.view.AvatarContentView
import com.tortelio.app.ui.feature.onboarding.view.OnBoardingView
import com.tortelio.app.ui.feature.onboarding.view.ProfileContentView

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun OnBoardingScreen(
    model: OnBoardingViewModel = hiltViewModel(),
    onDismissScreen: () -> Unit
) {

    // Remembered across recompositions, so the same permission state object is read by the effect
    // below.
    val notificationPermission = rememberPermissionState(permission = Manifest.permission.POST_NOTIFICATIONS)

    // Keyed on Unit, so this runs only on first composition; the model gets the status at entry
    // and is not told of later grants.
    LaunchedEffect(key1 = Unit) {
        model.isPermissionGranted = notificationPermission.status.isGranted
    }

    // Not reset when the step changes, so the model's OnResetButtonState effect is what returns
    // the button to Default for the next step.
    val actionButtonState = rememberButtonState()

    // Each effect the model emits is mapped onto the shared button state.
    model.OnSideEffect {
        when (it) {
            is OnBoardingViewModel.Effect.OnResetButtonState -> actionButtonState.value = ButtonState.Default
            is OnBoardingViewModel.Effect.LoadingButtonState -> actionButtonState.value = ButtonState.Loading
        }
    }

    // A new state value makes AnimatedContent swap to the matching step.
    val state = model.getState()
    // Captured here because the lambdas below run outside composition, where LocalContext cannot
    // be read; it travels inside each action.
    val context = LocalContext.current
    AnimatedContent(
        targetState = state,
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding(),
        transitionSpec = {
            fadeIn(animationSpec = tween(10)) togetherWith
                    fadeOut(animationSpec = tween(1)) using
                    SizeTransform { initialSize, targetSize ->
                        keyframes {
                            // Height reaches its target by 150 ms while width holds, then width
                            // follows by 800 ms; for 300x500 to 400x700 the size is 300x700 at 150
                            // ms and 400x700 at 800 ms.
                            IntSize(initialSize.width, targetSize.height) at 150
                            // With a 10 ms fade-in and 1 ms fade-out, the content swaps almost at
                            // once and the size change carries the visible transition.
                            durationMillis = 800
                        }
                    }
        },
        label = "OnBoardingScreen",
    ) { nextState ->

        if (nextState is OnBoardingViewModel.State.ErrorState && nextState.showErrorDialog) {
            // Both buttons pass the error state back, so the model can tell which step failed when
            // retrying or dismissing.
            ErrorDialog(
                title = stringResource(R.string.error_data),
                confirmText = stringResource(R.string.error_dialog_try_again_button),
                dismissText = stringResource(R.string.error_dialog_cancel_button),
                onConfirm = {
                    model.action(OnBoardingViewModel.Action.OnRetry(context, nextState))
                },
                onDismiss = {
                    model.action(OnBoardingViewModel.Action.OnDismissError(nextState))
                }
            )
        }

        // Only these four states draw a step; any other state draws nothing here beyond the error
        // dialog above.
        when (nextState) {
            is OnBoardingViewModel.State.Avatar -> {
                OnBoardingView(
                    text = stringResource(R.string.onboarding_avatar_title)
                ) {
                    // Loading is set locally before the action is sent, so the button shows
                    // progress without waiting for an effect.
                    AvatarContentView(
                        state = actionButtonState.value,
                        onValidate = {
                            actionButtonState.value = ButtonState.Loading
                            model.action(OnBoardingViewModel.Action.OnSelectAvatar(context, it))
                        })
                }
            }

            is OnBoardingViewModel.State.Notification -> {
                OnBoardingView(
                    text = stringResource(R.string.onboarding_notification_title)
                ) {
                    // Like the avatar step, it shows the shared button state and hands the user's
                    // choice to the model.
                    NotificationContentView(
                        state = actionButtonState.value,
                        onValidate = {
                            actionButtonState.value = ButtonState.Loading
                            model.action(
                                OnBoardingViewModel.Action.OnChooseNotification(context, it)
                            )
                        },
                    )
                }
            }

            is OnBoardingViewModel.State.Profile -> {
                OnBoardingView(
                    text = stringResource(R.string.onboarding_profile_title)
                ) {
                    // The avatar carried in the profile state goes along with the nickname, gender
                    // and age entered here.
                    ProfileContentView(
                        state = nextState,
                        buttonState = actionButtonState.value,
                        onValidate = { nickname, gender, age ->
                            actionButtonState.value = ButtonState.Loading
                            model.action(
                                OnBoardingViewModel.Action
                                    .OnCreateProfile(context, nextState.avatar, nickname, gender, age)
                            )
                        },
                    )
                }
            }

            is OnBoardingViewModel.State.OnBoardingCompleted -> LaunchedEffect(key1 = Unit) {
                // Keyed on Unit, so the screen is dismissed once each time the completed state
                // enters composition.
                onDismissScreen()
            }
        }
    }
}
