/*
 * Shows the reset-password step of the connection flow by passing a ResetPassword auth state and
 * this step's title strings to the shared email template. The same state supplies both the error
 * shown and the email field's value. The entered email goes back to the caller through onValidate.
 * Two further composables wrap the view in ConnectionView, one with a bad-credentials error set
 * and one with a default state.
 */
package com.tortelio.app.ui.feature.connection.view.resetpassword

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.ButtonState
import com.tortelio.app.ui.feature.connection.ConnectionViewModel
import com.tortelio.app.ui.feature.connection.view.common.ConnectionView
import com.tortelio.app.ui.feature.connection.view.common.EmailContentTemplate

@Composable
fun ResetPasswordContentView(
    state: ConnectionViewModel.AuthState.ResetPassword,
    buttonState: ButtonState = ButtonState.Default,
    onValidate: (email: String) -> Unit
) {

    // The whole state object is passed as errorState. buttonState is Default unless the caller
    // supplies another value.
    EmailContentTemplate(
        errorState = state,
        onValidate = onValidate,
        email = state.email,
        emailButtonState = buttonState,
        title = stringResource(id = R.string.login_reset_password_step_title),
        validateTitle = stringResource(id = R.string.login_reset_password_step_validate_title)
    )
}

@Composable
fun PreviewResetPasswordContentViewError() {
    ConnectionView(topHeaderTitle = "Reset Password", onReturn = {}) {
        // Sets only the error resource, so every other field keeps its default.
        ResetPasswordContentView(
            state = ConnectionViewModel.AuthState.ResetPassword(
                error = R.string.error_signin_bad_credentials,
            ),
            onValidate = {}
        )
    }
}

@Composable
fun PreviewResetPasswordContentView() {
    ConnectionView(topHeaderTitle = "Reset Password", onReturn = {}) {
        // Uses a state built entirely from defaults.
        ResetPasswordContentView(
            state = ConnectionViewModel.AuthState.ResetPassword(),
            onValidate = {}
        )
    }
}
