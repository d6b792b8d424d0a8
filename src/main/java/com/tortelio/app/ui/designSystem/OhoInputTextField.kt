/*
 * Provides a styled single-line outlined text field and a password variant built on it.
 * OHOOutlinedTextField keeps its own copy of the text, seeded from value on first composition, and
 * reports every edit to onValueChange. A non-null errorRes switches the field to error styling and
 * shows that message below it. PasswordTextField wraps it with a local visibility flag that the
 * trailing eye button flips, which changes both the masking and the keyboard type. It writes each
 * edit into the caller's MutableState and requests focus once when first composed.
 */
package com.tortelio.app.ui.designSystem

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.tortelio.app.R

@Composable
fun OHOOutlinedTextField(
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    placeholder: String? = null,
    @StringRes errorRes: Int? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    value: String = "",
    onValueChange: (String) -> Unit = { }
) {
    // Seeded only on first composition because remember has no key, so a later change to value
    // does not replace what the field shows.
    var textValue by remember { mutableStateOf(value) }
    // Any non-null resource id counts as an error, so the red border and the message below are
    // always shown together.
    val isError = errorRes != null

    // Placeholder is only drawn while the field is empty
    val finalPlaceholder = placeholder?.let {
        @Composable {
            if (textValue.isEmpty()) {
                Text(
                    text = it,
                    style = OhoTextStyle.Body.body2,
                    color = Colors.Gray.greyScale200
                )
            }
        }
    }

    // Keyed on onValueChange, so a new listener is built only when the caller passes a different
    // lambda instance. The local text is written before the callback, so typing shows up even if
    // the caller ignores the new value.
    val onValueChangeListener = remember(onValueChange) {
        { newValue: String ->
            textValue = newValue
            onValueChange(newValue)
        }
    }

    // The pad4 spacing applies only when the error text is present, since it is the only other
    // child.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad4),
        horizontalAlignment = Alignment.Start
    ) {
        // The base colors set only the error border, and copy then overrides the text, container
        // and indicator colors. In the error state the container uses the same greyScale900 as the
        // focused state.
        OutlinedTextField(
            value = textValue,
            onValueChange = onValueChangeListener,
            placeholder = finalPlaceholder,
            trailingIcon = trailingIcon,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            isError = isError,
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                errorBorderColor = Colors.Secondary.red
            ).copy(
                focusedTextColor = Color.White,
                errorTextColor = Color.White,
                focusedContainerColor = Colors.Gray.greyScale900,
                unfocusedContainerColor = Color.Black,
                errorContainerColor = Colors.Gray.greyScale900,
                focusedIndicatorColor = Colors.Gray.greyScale200,
                unfocusedIndicatorColor = Colors.Gray.greyScale200
            ),
            modifier = textFieldModifier.fillMaxWidth(),
            shape = RoundedCornerShape(Dimens.Radius.radius8)
        )

        // The let receiver is unused; errorRes itself is passed because the smart cast already
        // makes it non-null here.
        errorRes?.let {
            Text(
                text = stringResource(id = errorRes),
                style = OhoTextStyle.Body.instructionsMessage
                    .copy(color = Colors.Secondary.red),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * state seeds the field's starting text and is written on every edit.
 */
@Composable
fun PasswordTextField(
    @StringRes errorRes: Int? = null,
    state: MutableState<String> = mutableStateOf(""),
    passwordVisible: Boolean = false,
    manager: FocusManager = LocalFocusManager.current,
    imeAction: ImeAction = ImeAction.Done,
) {
    val focusRequester = remember { FocusRequester() }
    var isFocused by remember { mutableStateOf(false) }
    // Holds whether the password is shown. It starts from passwordVisible and is then owned here,
    // so changing the parameter later has no effect.
    var passwordRemember by remember { mutableStateOf(passwordVisible) }
    val modifier = Modifier.fillMaxWidth()
    // Attaching the requester here lets the LaunchedEffect below focus the inner field. The focus
    // callback drives the trailing icon's color.
    val textFieldModifier = Modifier
        .focusRequester(focusRequester)
        .onFocusChanged { isFocused = it.isFocused }
    val password = stringResource(id = R.string.login_password_step_label)
    // A visible password shows plain text. A hidden one is masked by PasswordVisualTransformation.
    val passwordVisualTransformation = if (passwordRemember) {
        VisualTransformation.None
    } else {
        PasswordVisualTransformation()
    }
    // The keyboard type follows the same flag, so revealing the password also switches to a plain
    // text keyboard.
    val passwordKeyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = if (passwordRemember) {
            KeyboardType.Text
        } else {
            KeyboardType.Password
        },
        imeAction = imeAction
    )
    // Only the action matching imeAction is triggered by the keyboard. The default Done clears
    // focus, which usually hides the keyboard, while Next moves focus to the next focusable
    // element.
    val passwordKeyboardActions = KeyboardActions(
        onDone = { manager.clearFocus() },
        onNext = { manager.moveFocus(FocusDirection.Next) }
    )
    // Each tap flips passwordRemember, which recomposes the masking, the keyboard type and this
    // icon. The icon is white while the field is focused and grey otherwise.
    val passwordTrailingIcon = @Composable {
        IconButton(
            onClick = { passwordRemember = !passwordRemember },
            colors = IconButtonDefaults.iconButtonColors()
                .copy(contentColor = if (isFocused) Color.White else Colors.Gray.greyScale400)
        ) {
            Icon(
                imageVector = if (passwordRemember) {
                    Icons.Outlined.Visibility
                } else {
                    Icons.Outlined.VisibilityOff
                },
                contentDescription = if (passwordRemember) {
                    "show password"
                } else {
                    "hide password"
                }
            )
        }
    }

    OHOOutlinedTextField(
        modifier = modifier,
        textFieldModifier = textFieldModifier,
        placeholder = password,
        errorRes = errorRes,
        visualTransformation = passwordVisualTransformation,
        keyboardOptions = passwordKeyboardOptions,
        keyboardActions = passwordKeyboardActions,
        value = state.value,
        onValueChange = { state.value = it },
        trailingIcon = passwordTrailingIcon
    )

    // Runs once per entry into composition because its key never changes. By then the requester
    // has been attached to the field.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

@Preview("hidden password")
@Composable
private fun PreviewPasswordTextFieldHiddenPassword() {
    // The first two fields share this state, so an edit in one is written to the shared value. The
    // third field uses the default state instead.
    val password = remember { mutableStateOf("Mon mot de passe") }
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each of the three fields requests focus on launch, so the last one to do so ends up
        // focused.
        PasswordTextField(
            state = password,
            passwordVisible = false
        )
        PasswordTextField(
            state = password,
            passwordVisible = true
        )
        PasswordTextField(
            errorRes = R.string.error_signin_bad_credentials
        )
    }
}

@Preview
@Composable
private fun OHOOutlinedTextFieldPreview() {
    // Renders the theme with an empty content block.
    OHOTheme(true) { }
}
