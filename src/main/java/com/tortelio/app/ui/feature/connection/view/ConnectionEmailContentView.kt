/*
 * Renders the email step of the connection flow by handing the Email auth state, an optional
 * button state and the caller's callbacks to the shared email template, along with localized
 * titles. Two preview composables wrap this content in ConnectionView with a fixed email value.
 */
package com.tortelio.app.ui.feature.connection.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.ButtonState
import com.tortelio.app.ui.feature.connection.ConnectionViewModel
import com.tortelio.app.ui.feature.connection.view.common.ConnectionView
import com.tortelio.app.ui.feature.connection.view.common.EmailContentTemplate

@Composable
fun ConnectionEmailContentView(
    state: ConnectionViewModel.AuthState.Email,
    buttonState: ButtonState = ButtonState.Default,
    onValidate: (String) -> Unit,
    onChangeConsent: () -> Unit,
) {
    // The same state object is passed as errorState and as the source of the email, so the
    // template reads both from one Email instance.
    EmailContentTemplate(
        errorState = state,
        onValidate = onValidate,
        email = state.email,
        emailButtonState = buttonState,
        title = stringResource(R.string.login_email_step_title),
        validateTitle = stringResource(R.string.login_email_step_validate_title),
        onConsentClick = onChangeConsent,
    )
}

@Composable
fun EmailStepPreview() {
    // The step is shown with a literal label, an empty lambda and no-op callbacks, so it renders
    // without a view model.
    ConnectionView("Email", {}) {
        ConnectionEmailContentView(
            state = ConnectionViewModel.AuthState.Email(email = "e"),
            onValidate = {},
            onChangeConsent = {},
        )
    }
}

@Composable
fun EmailErrorStepPreview() {
    ConnectionView("Email", {}) {
        ConnectionEmailContentView(
            state = ConnectionViewModel.AuthState.Email(email = "e"),
            onValidate = {},
            onChangeConsent = {},
        )
    }
}
