/*
 * Renders the email step of a connection flow: a title, an email field, a validate button and an
 * optional consent link, stacked and centered with 20-sized padding and spacing. The field's text
 * lives in local state that starts from email, and the button passes that text to onValidate. The
 * caller owns the button's state and the error to show. An inline error from errorState stays
 * visible until the user edits, and the field asks for focus once when it is first composed.
 */
package com.tortelio.app.ui.feature.connection.view.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview

import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.ButtonState
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.FilledButtonType
import com.tortelio.app.ui.designSystem.OhoButton
import com.tortelio.app.ui.designSystem.OhoButtonShape
import com.tortelio.app.ui.designSystem.OHOOutlinedTextField
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.feature.connection.ConnectionViewModel

/**
 * The default titles call stringResource, which works because default arguments of a composable
 * are evaluated in the composable context.
 */
@Composable
fun EmailContentTemplate(
    errorState: ConnectionViewModel.AuthState.ErrorState,
    onValidate: (email: String) -> Unit,
    email: String? = null,
    emailButtonState : ButtonState,
    title: String = stringResource(R.string.login_email_step_title),
    validateTitle: String = stringResource(R.string.login_email_step_validate_title),
    onConsentClick: (() -> Unit)? = null,
) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // This is remembered without a key, so email only seeds the field, with an empty string when
    // it is null; a later change of email does not overwrite what the user typed. For example,
    // email = "jhon" starts the field at "jhon".
    var textField by remember { mutableStateOf(TextFieldValue(email ?: "")) }
    // The error appears inline only when there is one and it is not already shown as a dialog.
    // This is remembered with errorState as key, so each new errorState resets it.
    var shouldShowError by remember(errorState) { mutableStateOf(errorState.error != null && (!errorState.showErrorDialog)) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Dimens.Padding.pad20),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad20)
    ) {
        Text(
            text = title,
            style = OhoTextStyle.Body.body3,
        )
        // Any edit hides the inline error until a new errorState arrives. Done on the keyboard
        // only clears focus and does not submit.
        OHOOutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            textFieldModifier = Modifier
                .focusRequester(focusRequester),
            placeholder = stringResource(R.string.login_email_step_label),
            errorRes = if (shouldShowError) errorState.error else null,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
            }),
            value = textField.text,
            onValueChange = { newValue ->
                shouldShowError = false
                textField = TextFieldValue(text = newValue)
            }
        )
        // onValidate gets the raw current text, which is not trimmed or checked here. Whether the
        // button is enabled or loading comes only from emailButtonState.
        OhoButton(
            text = validateTitle,
            type = FilledButtonType,
            state = emailButtonState,
            shape = OhoButtonShape.OhoRoundedButtonShape
        ) { onValidate(textField.text) }

        // The consent link is shown only when a callback is given, and tapping it calls that
        // callback, bound here as it.
        onConsentClick?.let {
            Text(
                stringResource(R.string.login_password_step_password_consent_label),
                color = Colors.Gray.greyScale200,
                style = OhoTextStyle.Body.link,
                modifier = Modifier
                    .clickable {
                        it()
                    },
            )
        }

        // Keyed on Unit, this runs once when the composable enters composition, not on every
        // recomposition. It runs after the composition that attaches focusRequester to the field,
        // which requestFocus needs.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}

@Composable
@Preview
private fun PreviewEmailContentTemplate() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // ResetPassword is passed as the ErrorState, with an error and no dialog, so the
            // preview shows the inline error under a field prefilled with "jhon".
            EmailContentTemplate(
                ConnectionViewModel.AuthState.ResetPassword(
                    error = R.string.error_signin_bad_credentials,
                    showErrorDialog = false,
                ),
                onValidate = {},
                email = "jhon",
                emailButtonState = ButtonState.Default,
                validateTitle = "Envoyer un email de récupération",
                onConsentClick = {}
            )
        }
}
