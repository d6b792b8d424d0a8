/*
 * Renders the sign-in flow as one animated container whose content is chosen from the current
 * AuthState of a ConnectionViewModel built with an optional initial state. Each step's view
 * reports user input, and that input is sent to the view model as an Action, usually after a
 * shared button state is set to Loading. The view model's side effects can put that button state
 * back to Default or Loading. The Logged and Registered states show nothing and instead close the
 * screen through the caller's callbacks. When the current state is an ErrorState with
 * showErrorDialog set, an error dialog appears on top of that state's content.
 */
package com.tortelio.app.ui.feature.connection

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.ButtonState
import com.tortelio.app.ui.designSystem.ErrorDialog
import com.tortelio.app.ui.designSystem.rememberButtonState
import com.tortelio.app.ui.feature.connection.ConnectionViewModel.Action.ChangeConsent
import com.tortelio.app.ui.feature.connection.ConnectionViewModel.Action.EmailStep
import com.tortelio.app.ui.feature.connection.ConnectionViewModel.Action.Login
import com.tortelio.app.ui.feature.connection.ConnectionViewModel.Action.OnDismissError
import com.tortelio.app.ui.feature.connection.ConnectionViewModel.Action.OnModalConnectionStart
import com.tortelio.app.ui.feature.connection.ConnectionViewModel.Action.OnRetry
import com.tortelio.app.ui.feature.connection.ConnectionViewModel.Action.OnStartLogin
import com.tortelio.app.ui.feature.connection.ConnectionViewModel.Action.Register
import com.tortelio.app.ui.feature.connection.ConnectionViewModel.Action.ResetPassword
import com.tortelio.app.ui.feature.connection.ConnectionViewModel.Action.SendRecoveryEmail
import com.tortelio.app.ui.feature.connection.ConnectionViewModel.Action.ValidateEmail
import com.tortelio.app.ui.feature.connection.ConnectionViewModel.AuthState
import com.tortelio.app.ui.feature.connection.ConnectionViewModel.Effect
import com.tortelio.app.ui.feature.connection.view.ConnectionEmailContentView
import com.tortelio.app.ui.feature.connection.view.ConnectionStartView
import com.tortelio.app.ui.feature.connection.view.common.ConnectionView
import com.tortelio.app.ui.feature.connection.view.login.LoginContentView
import com.tortelio.app.ui.feature.connection.view.register.RegisterContentView
import com.tortelio.app.ui.feature.connection.view.resetpassword.ResetPasswordContentView
import com.tortelio.app.ui.feature.connection.view.resetpassword.ResetPasswordEmailSentContentView
import com.tortelio.app.ui.navigation.Screen

/**
 * fromDestination is passed to the start actions and is never used for navigation here;
 * onDismissScreen is called both by every back action and when the flow reaches Logged or
 * Registered.
 */
@Composable
fun ConnectionScreen(
    state: AuthState? = null,
    fromDestination: Screen,
    onDismissScreen: () -> Unit,
    onShowNotification: () -> Unit,
) {
    // The factory lambda runs when the view model is created, so the state argument acts only as a
    // starting value and later values of it are not passed on.
    val viewModel = hiltViewModel<ConnectionViewModel, ConnectionViewModel.Factory> { factory ->
        factory.create(initialState = state)
    }

    val authState = viewModel.getState()
    // Only the Start state lets the Box wrap its content; every other state makes it fill the
    // available size, with content aligned to the bottom start.
    val isNotStart = authState != AuthState.Start

    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    Box(modifier = Modifier.then(if (isNotStart) Modifier.fillMaxSize() else Modifier), contentAlignment = Alignment.BottomStart) {
        // This is created outside AnimatedContent, so one button state is shared by every step and
        // keeps its value while the content changes.
        val actionButtonState = rememberButtonState()

        viewModel.OnSideEffect { sideEffect ->
            when (sideEffect) {
                // Side effects let the view model override the Loading value set by the click
                // handlers below, for example to return the button to Default.
                Effect.OnResetButtonState -> actionButtonState.value = ButtonState.Default
                Effect.LoadingButtonState -> actionButtonState.value = ButtonState.Loading
            }
        }

        AnimatedContent(
            targetState = authState,
            transitionSpec = {
                fadeIn(tween(10)) togetherWith
                        fadeOut(tween(1)) using
                        SizeTransform { initialSize, targetSize ->
                            keyframes {
                                // Resize vertically first.
                                IntSize(initialSize.width, targetSize.height) at 150
                                // With a duration of 800 and the keyframe at 150, the height
                                // reaches its target by 150 ms while the width stays at its
                                // initial value, and the width then changes over the remaining 650
                                // ms; the fades of 10 ms and 1 ms make the content swap almost at
                                // once.
                                durationMillis = 800
                            }
                        }
            },
            label = "",
        ) { state ->
            if (state is AuthState.ErrorState && state.showErrorDialog) {
                // The dialog is shown alongside the content of the when below, not in place of it,
                // and both buttons hand the same error state back to the view model.
                ErrorDialog(
                    title = stringResource(R.string.error_data),
                    confirmText = stringResource(R.string.error_dialog_try_again_button),
                    dismissText = stringResource(R.string.error_dialog_cancel_button),
                    onConfirm = {
                        viewModel.action(OnRetry(state))
                    },
                    onDismiss = { viewModel.action(OnDismissError(state)) },
                )
            }

            // Here state is the AnimatedContent lambda parameter, which hides the function
            // parameter of the same name, so each branch reads the state that is being animated.
            when (state) {
                AuthState.Start -> {
                    // This action is sent once when this branch enters composition, not on each
                    // recomposition.
                    LaunchedEffect(Unit) {
                        // This tells the view model that the start content was shown, separately
                        // from OnStartLogin, which is sent only when the user acts.
                        viewModel.action(OnModalConnectionStart(fromDestination))
                    }
                    // On click the button goes to Loading first, then OnStartLogin and EmailStep
                    // are sent in that order.
                    ConnectionStartView {
                        actionButtonState.value = ButtonState.Loading
                        viewModel.action(OnStartLogin(fromDestination))
                        viewModel.action(EmailStep)
                    }
                }
                is AuthState.Email -> {
                    // Every step's back action clears focus before it dismisses, so any focused
                    // field gives up focus before the screen closes.
                    ConnectionView(
                        topHeaderTitle = stringResource(R.string.connection_top_header_title),
                        onReturn = {
                            focusManager.clearFocus()
                            onDismissScreen()
                        },
                    ) {
                        // The email comes from the view's input, and the consent change needs the
                        // Android context, which is why it is read at the top of the function.
                        ConnectionEmailContentView(
                            state = state,
                            buttonState = actionButtonState.value,
                            onValidate = {
                                actionButtonState.value = ButtonState.Loading
                                viewModel.action(ValidateEmail(email = it))
                            },
                            onChangeConsent = {
                                viewModel.action(ChangeConsent(context))
                            }
                        )
                    }
                }
                is AuthState.Login -> {
                    ConnectionView(
                        topHeaderTitle = stringResource(R.string.connection_top_header_title),
                        onReturn = {
                            focusManager.clearFocus()
                            onDismissScreen()
                        },
                    ) {
                        // The email is taken from the Login state and only the password comes from
                        // the view.
                        LoginContentView(
                            state = state,
                            actionButtonState = actionButtonState.value,
                            onOptionClicked = {
                                actionButtonState.value = ButtonState.Loading
                                viewModel.action(Login(email = state.email, password = it))
                            },
                            onForgetPassword = {
                                viewModel.action(ResetPassword(email = state.email))
                            },
                        )
                    }
                }
                is AuthState.Register -> {
                    ConnectionView(
                        topHeaderTitle = stringResource(R.string.connection_top_header_title),
                        onReturn = {
                            focusManager.clearFocus()
                            onDismissScreen()
                        },
                    ) {
                        // Here register receives the AuthState and state receives the button
                        // state, the reverse of the naming used by the other content views.
                        RegisterContentView(
                            register = state,
                            state = actionButtonState.value,
                            onRegister = {
                                actionButtonState.value = ButtonState.Loading
                                viewModel.action(Register(email = state.email, password = it))
                            },
                        )
                    }
                }
                is AuthState.ResetPassword -> {
                    ConnectionView(
                        topHeaderTitle = stringResource(R.string.login_password_step_password_forgotten_label),
                        onReturn = {
                            focusManager.clearFocus()
                            onDismissScreen()
                        },
                    ) {
                        // The value passed to SendRecoveryEmail comes from the view's input and
                        // not from the ResetPassword state.
                        ResetPasswordContentView(
                            state = state,
                            buttonState = actionButtonState.value,
                            onValidate = {
                                actionButtonState.value = ButtonState.Loading
                                viewModel.action(SendRecoveryEmail(it))
                            },
                        )
                    }
                }
                AuthState.ResetPasswordEmailSent -> {
                    // This last step sends no actions, so its back action is the only way out.
                    ConnectionView(
                        topHeaderTitle = stringResource(R.string.login_password_step_password_forgotten_label),
                        onReturn = {
                            focusManager.clearFocus()
                            onDismissScreen()
                        },
                    ) { ResetPasswordEmailSentContentView() }
                }
                is AuthState.Logged -> {
                    // This runs once when the Logged content enters composition, so the screen is
                    // dismissed when the Logged content composes.
                    LaunchedEffect(state) {
                        // The effect is keyed on the Logged value, so if a different Logged value
                        // arrives, the dismiss runs again.
                        onDismissScreen()
                        // The notification callback runs only after the dismiss and only when the
                        // state asks for it.
                        if (state.showNotification) {
                            onShowNotification()
                        }
                    }
                }
                AuthState.Registered -> {
                    // Keyed on Unit, this dismisses once for as long as the Registered branch
                    // stays in composition.
                    LaunchedEffect(Unit) {
                        onDismissScreen()
                    }
                }
            }
        }
    }
}
