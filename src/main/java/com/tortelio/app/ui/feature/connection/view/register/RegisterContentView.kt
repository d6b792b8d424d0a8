/*
 * Renders the password step of registration: a title, a password field, a register button and a
 * terms link. The typed password lives in local remembered state and reaches the caller only
 * through onRegister when the button is pressed. The field's error comes from the Register auth
 * state the caller passes in. The terms link opens its URL in another app through an ACTION_VIEW
 * intent, and a preview shows the view inside ConnectionView with sample state.
 */
package com.tortelio.app.ui.feature.connection.view.register

import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.ButtonState
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.FilledButtonType
import com.tortelio.app.ui.designSystem.OhoButton
import com.tortelio.app.ui.designSystem.OhoButtonShape
import com.tortelio.app.ui.designSystem.OhoTextLink
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.designSystem.PasswordTextField
import com.tortelio.app.ui.feature.connection.ConnectionViewModel
import com.tortelio.app.ui.feature.connection.view.common.ConnectionView

import kotlinx.coroutines.launch

/**
 * The button's look follows the caller's state, which defaults to ButtonState.Default; this view
 * never changes it.
 */
@Composable
fun RegisterContentView(
    register: ConnectionViewModel.AuthState.Register,
    state: ButtonState = ButtonState.Default,
    onRegister: (String) -> Unit,
) {

    val focusManager = LocalFocusManager.current
    // Kept across recompositions but starts empty, so pressing register before typing passes an
    // empty string.
    val password = remember { mutableStateOf("") }
    val context = LocalContext.current
    // Scope tied to this composable's time in the composition; coroutines launched in it are
    // cancelled when the view leaves.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.Padding.pad20, vertical = 0.dp),
        verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad20),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = stringResource(id = R.string.login_register_step_title),
            style = OhoTextStyle.Body.body3
        )

        // The field reads and writes the shared password state, and its error comes from
        // register.error, which the preview sets to null.
        PasswordTextField(
            errorRes = register.error,
            state = password,
            manager = focusManager,
            imeAction = ImeAction.Done,
        )

        OhoButton(
            text = stringResource(id = R.string.login_register_action),
            type = FilledButtonType,
            state = state,
            shape = OhoButtonShape.OhoRoundedButtonShape
        ) {
            // Reads the password at click time, so the latest typed value is sent; no checks
            // happen here.
            onRegister(password.value)
        }

        OhoTextLink(
            prefix = stringResource(id = R.string.login_register_step_condition_prefix_label),
            linkText = stringResource(id = R.string.login_register_step_condition_label),
            suffix = stringResource(id = R.string.login_register_step_condition_suffix_label),
            annotation = stringResource(id = R.string.login_register_step_condition_link),
            onLinkClick = { url ->
                coroutineScope.launch {
                    // The URL comes from the clicked link annotation, which holds the string
                    // resource passed as annotation.
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(url.item))
                    // The intent carries no flags, so it is started exactly as built from the
                    // parsed link URL.
                    context.startActivity(i)
                }
            },
            color = Colors.Gray.greyScale200,
            style = OhoTextStyle.Body.link.copy(textDecoration = TextDecoration.None)
        )

    }

}

@Preview
@Composable
fun RegisterContentPreview() {
    ConnectionView(
        topHeaderTitle = "Register", onReturn = {

        }) {
        // Sample state with no error, so the preview shows the field without an error message.
        val register = ConnectionViewModel.AuthState.Register(
            email = "user@mail.example",
            error = null,
        )
        // State is left out, so the preview button uses ButtonState.Default.
        RegisterContentView(
            register = register,
            onRegister = { }
        )
    }
}
