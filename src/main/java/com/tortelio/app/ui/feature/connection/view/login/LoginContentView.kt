/*
 * Draws the password step as one centred column: a title, a password field bound to local state, a
 * validate button and a clickable text link. The typed password lives only in this composable's
 * remembered state, and the button's look follows actionButtonState as the caller passes it in.
 */
package com.tortelio.app.ui.feature.connection.view.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction

import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.ButtonState
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.FilledButtonType
import com.tortelio.app.ui.designSystem.OhoButton
import com.tortelio.app.ui.designSystem.OhoButtonShape
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.designSystem.PasswordTextField
import com.tortelio.app.ui.feature.connection.ConnectionViewModel

/**
 * Password step for a known email: the typed password goes out only through onOptionClicked, and
 * the "forgot password" link leads to the reset step. Errors come from the view model through
 * state.error, as on the register step.
 */
@Composable
fun LoginContentView(
    state: ConnectionViewModel.AuthState.Login,
    actionButtonState: ButtonState = ButtonState.Default,
    onOptionClicked: (password: String) -> Unit,
    onForgetPassword: () -> Unit,
) {
    // Taken from the composition and handed to the password field together with ImeAction.Done.
    val focusManager = LocalFocusManager.current
    // remember keeps the typed text across recompositions; it starts empty each time this
    // composable enters the composition and is lost when it leaves.
    val password = remember { mutableStateOf("") }

    // The same pad20 value sets the side margins and the gap between each pair of children.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.Padding.pad20),
        verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad20),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.login_password_step_title),
            style = OhoTextStyle.Body.body3
        )

        // The field gets the MutableState itself rather than its value, so the text it holds is
        // what the button reads below.
        PasswordTextField(
            errorRes = state.error,
            state = password,
            manager = focusManager,
            imeAction = ImeAction.Done,
        )

        // No check runs here: an empty field sends an empty string.
        OhoButton(
            text = stringResource(id = R.string.login_password_step_validate_title),
            type = FilledButtonType,
            state = actionButtonState,
            shape = OhoButtonShape.OhoRoundedButtonShape
        ) {
            // The value is read at click time, not at composition, so the latest typed text is the
            // one sent.
            onOptionClicked(password.value)
        }

        // The link is plain text made clickable, so it takes clicks whatever actionButtonState is.
        Text(
            text = stringResource(id = R.string.login_password_step_password_forgotten_label),
            color = Colors.Gray.greyScale200,
            style = OhoTextStyle.Body.link,
            modifier = Modifier.clickable { onForgetPassword() },
        )
    }
}
