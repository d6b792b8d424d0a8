/*
 * Renders the onboarding profile form: a nickname field, a gender dropdown filled from
 * GenderUI.toList(), a numeric age field, a submit button and a terms line with a tappable link.
 * ProfileContentView lays out a padded, centred column and takes its children from the lambda that
 * profileContent returns. That lambda keeps the three entered values in local remembered state,
 * seeded from the Profile state, and hands them to onValidate only when the button is pressed.
 * Errors flow the other way: each field's flag in the state decides whether that field shows the
 * shared state.error. Keyboard actions move focus down from the nickname field and clear focus
 * after the age field.
 */
package com.tortelio.app.ui.feature.onboarding.view

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.ButtonState
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.Dropdown
import com.tortelio.app.ui.designSystem.FilledButtonType
import com.tortelio.app.ui.designSystem.OHOOutlinedTextField
import com.tortelio.app.ui.designSystem.OHOTheme
import com.tortelio.app.ui.designSystem.OhoButton
import com.tortelio.app.ui.designSystem.OhoButtonShape
import com.tortelio.app.ui.designSystem.OhoTextLink
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.feature.onboarding.OnBoardingViewModel
import com.tortelio.app.ui.feature.onboarding.model.GenderUI
import kotlinx.coroutines.launch

/**
 * Callers pass only the current Profile state and a validation callback, and may also pass a
 * button state. Any checking of the three strings happens in onValidate, not here.
 */
@Composable
fun ProfileContentView(
    state: OnBoardingViewModel.State.Profile,
    buttonState: ButtonState = ButtonState.Default,
    onValidate: (nickname: String, gender: String, age: String) -> Unit
) {
    // The dropdown's items are plain strings, so the selected gender that reaches onValidate is
    // one of these strings or the initial state.gender.
    val items = GenderUI.toList()
    // profileContent is called while building this Column, and the lambda it returns runs as the
    // Column's content. Its remember calls therefore live inside this Column's composition.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.Padding.pad20),
        verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad20),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = profileContent(state, items, buttonState, onValidate)
    )
}

/**
 * The remember calls take no keys, so the fields use state.nickname, state.gender and state.age
 * only on first composition. A later Profile state with new values will not overwrite what the
 * user has typed. The error flags and state.error are read again on every recomposition. If, say,
 * both isNicknameError and isAgeError are true, the same error text appears under both fields.
 */
@Composable
private fun profileContent(
    state: OnBoardingViewModel.State.Profile,
    items: List<String>,
    buttonState: ButtonState = ButtonState.Default,
    onValidate: (nickname: String, gender: String, age: String) -> Unit
): @Composable ColumnScope.() -> Unit = {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    var enterGender by remember { mutableStateOf(state.gender) }
    var enterAge by remember { mutableStateOf(state.age) }
    var enterNickname by remember { mutableStateOf(state.nickname) }

    OHOOutlinedTextField(
        modifier = Modifier.fillMaxWidth(),
        value = enterNickname,
        onValueChange = { enterNickname = it },
        placeholder = stringResource(id = R.string.onboarding_profile_nickname_label),
        errorRes = if (state.isNicknameError) state.error else null,
        keyboardOptions = KeyboardOptions.Default.copy(
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(onNext = {
            focusManager.moveFocus(FocusDirection.Down)
        })
    )
    Dropdown(
        modifier = Modifier.fillMaxWidth(),
        selectedItem = enterGender,
        items = items,
        placeholder = stringResource(id = R.string.onboarding_profile_gender_label),
        errorMessage = if (state.isGenderError) state.error else null,
        manager = focusManager,
        onSelectedItem = { enterGender = it }
    )

    OHOOutlinedTextField(
        modifier = Modifier.fillMaxWidth(),
        value = enterAge,
        onValueChange = { enterAge = it },
        placeholder = stringResource(id = R.string.onboarding_profile_age_label),
        errorRes = if (state.isAgeError) state.error else null,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
    )

    OhoButton(
        modifier = Modifier.wrapContentWidth(),
        text = stringResource(id = R.string.onboarding_profile_action),
        type = FilledButtonType,
        shape = OhoButtonShape.OhoRoundedButtonShape,
        state = buttonState,
        onClick = {
            onValidate(enterNickname, enterGender, enterAge)
        })

    OhoTextLink(
        prefix = stringResource(id = com.tortelio.app.R.string.onboarding_profile_condition_prefix_label),
        color = Colors.Gray.greyScale200,
        linkText = stringResource(id = com.tortelio.app.R.string.onboarding_profile_condition_label),
        suffix = stringResource(id = com.tortelio.app.R.string.onboarding_profile_condition_suffix_label),
        annotation = stringResource(id = com.tortelio.app.R.string.onboarding_profile_condition_link),
        onLinkClick = {
            coroutineScope.launch {
                // The click handler opens the value in it.item with an ACTION_VIEW intent through
                // the composition's context. That value comes from OhoTextLink for the tapped
                // link, and Uri.parse turns it into the target address.
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(it.item)
                    )
                )
            }
        },
        style = OhoTextStyle.Body.link.copy(
            textDecoration = TextDecoration.None
        ),
    )
}

/**
 * The preview asks for system UI, so it is drawn inside a device frame with status and navigation
 * bars.
 */
@Suppress("MagicNumber")
@Preview(showSystemUi = true)
@Composable
fun ProfileContentPreview() {
    // The theme receives an empty content lambda. The preview therefore shows only the dark
    // theme's frame, not the profile form.
    OHOTheme(darkTheme = true) {}
}
