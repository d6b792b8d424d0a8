/*
 * Renders the profile feature in two forms: a read-only profile page and an edit form. The entry
 * points take state from ProfileViewModel through AsView and hand each state to
 * ProfileStateContent, while side effects are routed to handleProfileEffect. Both views are drawn
 * inside ProfileScaffold, a scrolling column with a header. The view stays read-only toward the
 * model and reports user intent only through callbacks. The edit form keeps its own copies of the
 * fields and sends them back in one onValidateEditProfile call. The read view shows confirmation
 * dialogs for disconnect and account deletion, and it lists links and a consent-preferences entry.
 */
package com.tortelio.app.ui.feature.profile

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.tortelio.app.R
import com.tortelio.app.helper.openCustomTab
import com.tortelio.app.models.Sex
import com.tortelio.app.models.User
import com.tortelio.app.ui.components.common.FullScreenView
import com.tortelio.app.ui.components.common.findActivity
import com.tortelio.app.ui.components.header.TopHeader
import com.tortelio.app.ui.designSystem.AvatarPicker
import com.tortelio.app.ui.designSystem.ButtonState
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.Dimens.Padding
import com.tortelio.app.ui.designSystem.Dropdown
import com.tortelio.app.ui.designSystem.FilledButtonType
import com.tortelio.app.ui.designSystem.OhoButton
import com.tortelio.app.ui.designSystem.OhoButtonShape
import com.tortelio.app.ui.designSystem.ConfirmDialog
import com.tortelio.app.ui.designSystem.ErrorDialog
import com.tortelio.app.ui.designSystem.OHOOutlinedTextField
import com.tortelio.app.ui.designSystem.OhoTextLink
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.feature.onboarding.model.GenderUI
import com.tortelio.app.ui.utils.AsView
import io.didomi.sdk.Didomi

@Composable
fun ProfileScreen(navController: NavHostController) {
    // Back on this screen pops one level off the navigation stack instead of going to a fixed
    // route.
    val onBackPressed: () -> Unit = { navController.navigateUp() }
    ProfileScreen(onBackPressed = onBackPressed)
}

/**
 * The model defaults to a Hilt-provided ProfileViewModel, so callers can supply their own model
 * without touching the DI graph.
 */
@Composable
fun ProfileScreen(
    model: ProfileViewModel = hiltViewModel(),
    onBackPressed: () -> Unit = {}
) {
    FullScreenView(onBack = onBackPressed) {
        val state = model.getState()
        // handleProfileEffect leaves the screen through onBackPressed once signed out.
        model.OnSideEffect { effect ->
            handleProfileEffect(effect, onBackPressed)
        }

        val context = LocalContext.current
        // AsView gets the whole state and draws content only with the unwrapped profile state; its
        // second lambda argument is ignored here. The true flag and the captured context are
        // passed straight on to ProfileStateContent.
        AsView(
            state = state,
            modifier = Modifier.fillMaxSize(),
            content = { profileState, _ ->
                ProfileStateContent(profileState, true, model, onBackPressed, context)
            },
        )
    }
}

/**
 * Gives both views the same frame: the header with the given icon and back action, a fixed 60dp
 * gap, then the caller's content in the same ColumnScope. The whole frame scrolls vertically.
 */
@Composable
private fun ProfileScaffold(
    title: String,
    iconRes: Int,
    onBack: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Padding comes before verticalScroll in the chain, so the padding stays fixed around the
    // scrolling area rather than scrolling with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Padding.pad16, vertical = Padding.pad12)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopHeader(title = title, icon = iconRes, onClick = onBack)
        Spacer(modifier = Modifier.height(60.dp))
        content()
    }
}

/**
 * The form edits local copies of the user's fields and reports nothing until the update button is
 * pressed. Only the avatar is also reported right away through onAvatarSelected. Error text comes
 * from state.error and is shown only under the field whose flag is set.
 */
@Composable
internal fun ProfileEditViewState(
    state: ProfileState.EditState,
    onValidateEditProfile: (email: String, nickname: String, avatar: Uri?, age: Int?, sex: Sex?) -> Unit = { _, _, _, _, _ -> },
    onDismissError: () -> Unit = {},
    onAvatarSelected: ((Uri?) -> Unit) = {},
    onBack: () -> Unit = {},
) {
    if (state.showErrorDialog) {
        // Only shown while the state flag is set; onDismiss leaves clearing it to the
        // model.
        ErrorDialog(
            title = stringResource(R.string.error_data),
            confirmText = stringResource(R.string.error_dialog_try_again_button),
            dismissText = stringResource(R.string.error_dialog_cancel_button),
            // Retry with the values currently stored on the user
            onConfirm = {
                onValidateEditProfile(
                    state.user.email,
                    state.user.nickname,
                    state.user.avatar,
                    state.user.age,
                    state.user.sex
                )
            },
            onDismiss = { onDismissError() }
        )
    }

    ProfileScaffold(
        title = stringResource(R.string.profile_screen_edit_title),
        iconRes = R.drawable.ic_backward_left,
        onBack = onBack
    ) {
        val user = state.user
        // This value is keyed on user, so a new user object from the state resets the shown
        // avatar. The text fields and gender below have no key, so after first composition they
        // keep the user's edits even when state.user changes.
        var avatar by remember(user) { mutableStateOf(user.avatar) }
        AvatarPicker(
            modifier = Modifier.wrapContentSize(Alignment.Center),
            uri = avatar,
            icon = R.drawable.ic_avatar_edit,
            onAvatarSelected = {
                avatar = it
                onAvatarSelected(it)
            },
        )
        val focusManager = LocalFocusManager.current
        val context = LocalContext.current
        val genders = GenderUI.toList()
        // The gender is computed only once. If fromSex gives no match for the stored sex value,
        // the first entry of GenderUI.toList() is preselected, so the dropdown always has a
        // selection.
        var gender by remember {
            val currentGender = GenderUI.fromSex(state.user.sex?.value, context)
            mutableStateOf(currentGender ?: genders.first())
        }
        var email by remember { mutableStateOf(state.user.email) }
        var age by remember { mutableStateOf(state.user.age) }
        var nickname by remember { mutableStateOf(state.user.nickname) }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Padding.pad32)
                .imePadding(),
            verticalArrangement = Arrangement.spacedBy(Padding.pad20),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            OHOOutlinedTextField(
                placeholder = stringResource(R.string.login_email_step_label),
                errorRes = if (state.isEmailError) state.error else null,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Email, imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() },
                ),
                value = email,
                onValueChange = { email = it },
            )
            OHOOutlinedTextField(
                placeholder = stringResource(R.string.onboarding_profile_nickname_label),
                errorRes = if (state.isNicknameError) state.error else null,
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() },
                ),
                value = nickname,
                onValueChange = { nickname = it },
            )
            Dropdown(
                placeholder = stringResource(R.string.onboarding_profile_gender_label),
                selectedItem = gender,
                onSelectedItem = { gender = it },
                errorMessage = if (state.isGenderError) state.error else null,
                items = GenderUI.toList()
            )
            // Age is kept as Int?. An unset age displays as an empty field. Each keystroke is
            // parsed with toIntOrNull, so typing "4a" or a number beyond Int range such as
            // "99999999999" sets age to null, and the field then shows empty.
            OHOOutlinedTextField(
                placeholder = stringResource(R.string.onboarding_profile_age_label),
                errorRes = if (state.isAgeError) state.error else null,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number, imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() },
                ),
                value = age?.toString().orEmpty(),
                onValueChange = { age = it.toIntOrNull() },
            )
            // While state.updating is true, the button shows its loading state. A press sends the
            // current local values, and the displayed gender is turned back into a Sex through
            // GenderUI.toSex.
            OhoButton(
                text = stringResource(R.string.profile_edition_update_label),
                type = FilledButtonType,
                modifier = Modifier.padding(top = Padding.pad12),
                state = if (state.updating) ButtonState.Loading else ButtonState.Default,
                shape = OhoButtonShape.OhoRoundedButtonShape,
                onClick = {
                    onValidateEditProfile(
                        email,
                        nickname,
                        avatar,
                        age,
                        GenderUI.toSex(context, gender)
                    )
                }
            )
        }
    }
}

/**
 * This read-only page holds only UI-local state: two dialog flags and the avatar shown. Edit,
 * disconnect, delete and back are passed up to the caller as callbacks.
 */
@Composable
internal fun ProfileScreenViewState(
    user: User,
    onEditProfile: () -> Unit,
    onDisconnect: () -> Unit,
    onDeleteAccount: () -> Unit,
    onBack: () -> Unit,
) {
    var openDeleteDialog by remember { mutableStateOf(false) }
    var openDisconnectDialog by remember { mutableStateOf(false) }
    // Picking an image here only changes this local value. It resets when a new user object
    // arrives and is not passed to any callback.
    var selectedAvatar by remember(user) { mutableStateOf(user.avatar) }

    // The positive button calls onDisconnect directly without clearing the flag. The dialog
    // therefore stays up until the caller's state replaces this view, and only the negative button
    // closes it locally.
    if (openDisconnectDialog) {
        ConfirmDialog(
            title = stringResource(R.string.profile_screen_disconnect_title),
            description = stringResource(R.string.profile_screen_disconnect_description),
            icon = Icons.Default.Info,
            onPositiveClick = onDisconnect,
            onNegativeClick = { openDisconnectDialog = false },
        )
    }

    // This works the same way as the disconnect dialog: confirming calls onDeleteAccount, and
    // cancelling only clears openDeleteDialog.
    if (openDeleteDialog) {
        ConfirmDialog(
            title = stringResource(R.string.profile_screen_delete_title),
            description = stringResource(R.string.profile_screen_delete_description),
            icon = Icons.Default.Info,
            onPositiveClick = onDeleteAccount,
            onNegativeClick = { openDeleteDialog = false },
        )
    }

    ProfileScaffold(
        title = user.nickname,
        iconRes = R.drawable.ic_close,
        onBack = onBack
    ) {
        AvatarPicker(
            modifier = Modifier
                .padding(bottom = Padding.pad32)
                .wrapContentSize(Alignment.Center),
            uri = selectedAvatar,
            icon = null,
            onAvatarSelected = { selectedAvatar = it },
        )
        OhoButton(
            text = stringResource(R.string.profile_screen_edit_action),
            type = FilledButtonType,
            modifier = Modifier.padding(bottom = Padding.pad32),
            shape = OhoButtonShape.OhoRoundedButtonShape,
            onClick = onEditProfile
        )
        OhoTextLink(
            linkText = stringResource(R.string.profile_screen_disconnect),
            annotation = stringResource(R.string.profile_screen_disconnect),
            color = Colors.Gray.greyScale200,
            style = OhoTextStyle.Body.link,
            onLinkClick = {
                openDisconnectDialog = true
            }
        )
        val context = LocalContext.current
        // Each pair is a label and its click action, and the list order is the order on screen.
        // The first four entries pass fixed targets to openCustomTab. The last one opens the
        // Didomi consent preferences on the Activity found from the composition's context.
        val steps = listOf(
            stringResource(R.string.profile_screen_contact_us) to {
                openCustomTab(context, "mailto:support@app.example")
            },
            stringResource(R.string.profile_screen_privacy_policy) to {
                openCustomTab(
                    context,
                    "https://www.app.example/politique-confidentialite"
                )
            },
            stringResource(R.string.profile_screen_cgu) to {
                openCustomTab(context, "https://www.app.example/cgu-cgv")
            },
            stringResource(R.string.profile_screen_legals) to {
                openCustomTab(context, "https://www.app.example/mentions-legales")
            },
            stringResource(R.string.profile_screen_consent) to {
                Didomi.getInstance().showPreferences(context.findActivity())
            }
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 66.dp, bottom = 57.dp),
            verticalArrangement = Arrangement.spacedBy(Padding.pad8),
            horizontalAlignment = Alignment.Start
        ) {
            // Each Pair is split into label and action and drawn as a ProfileAction row.
            steps.forEach { (label, action) ->
                ProfileAction(label, action)
            }
        }

        // The delete entry is a separate red underlined row below the action list. Tapping it only
        // opens the confirmation dialog; deletion itself happens only through that dialog.
        Row(
            modifier = Modifier.clickable {
                openDeleteDialog = true
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(R.string.profile_screen_delete_account),
                color = Colors.Secondary.red,
                style = OhoTextStyle.Body.body3,
                textDecoration = TextDecoration.Underline
            )
        }
    }
}

/**
 * Draws one full-width tappable row of fixed height, with the label at the start and a white
 * chevron at the end, pushed apart by SpaceBetween. The icon's content description is empty.
 */
@Composable
private fun ProfileAction(label: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .height(Padding.pad36),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            style = OhoTextStyle.Body.body3
        )
        Icon(
            modifier = Modifier.size(Dimens.Icon.icon24),
            imageVector = ImageVector.vectorResource(R.drawable.ic_backward_right),
            contentDescription = "",
            tint = Color.White
        )
    }
}

@Preview
@Composable
private fun PreviewProfileScreenSuccess() {
    // Only the nickname is set, so the remaining User fields use their constructor defaults, and
    // the avatar and header title come from those values.
    val mockUser = User(nickname = "nickname")
    ProfileScreenViewState(
        user = mockUser,
        onEditProfile = {},
        onDisconnect = {},
        onDeleteAccount = {},
        onBack = {}
    )
}

@Preview
@Composable
private fun PreviewProfileScreenEditSuccess() {
    // Only the user is given, so the error, dialog and updating flags of EditState keep their
    // defaults, and no error text or loading button is shown.
    val mockUser = ProfileState.EditState(user = User(nickname = "nickname"))
    ProfileEditViewState(mockUser)
}
