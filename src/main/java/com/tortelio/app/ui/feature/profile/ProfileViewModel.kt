/*
 * Runs the profile screen as a UiState of ProfileState that switches between a read-only ViewState
 * and an editable EditState, driven by Actions from the UI. On creation it starts collecting the
 * current user, and each emission sets a fresh ViewState, or an Error when the user is null.
 * Profile edits and avatar uploads work through use cases and report progress, success or field
 * errors by copying the EditState, which updateEditState applies only while the screen is in edit
 * mode. Signing out and deleting the account end by sending the one-shot SignedOut effect.
 */
package com.tortelio.app.ui.feature.profile

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Stable
import androidx.lifecycle.viewModelScope
import com.tortelio.app.R
import com.tortelio.app.data.repositories.OhoException
import com.tortelio.app.data.repositories.OhoException.DeleteAccount
import com.tortelio.app.data.repositories.OhoException.OnBoarding
import com.tortelio.app.data.repositories.events.AmplitudeService
import com.tortelio.app.domain.DeleteUserUseCase
import com.tortelio.app.domain.SignOutUseCase
import com.tortelio.app.domain.UpdateUserEmailUseCase
import com.tortelio.app.domain.UpdateUserUseCase
import com.tortelio.app.domain.UploadAvatarUseCase
import com.tortelio.app.domain.UserFlowUseCase
import com.tortelio.app.helper.ImageUtils
import com.tortelio.app.models.Sex
import com.tortelio.app.models.User
import com.tortelio.app.ui.utils.UiState
import com.tortelio.app.ui.utils.UiStateViewModel
import com.tortelio.app.ui.utils.map
import io.getstream.chat.android.client.ChatClient
import io.getstream.result.Result
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class ProfileViewModel @Inject constructor(
    private val userFlowUseCase: UserFlowUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val uploadAvatarUseCase: UploadAvatarUseCase,
    internal val chatClient: ChatClient,
    private val signOutUseCase: SignOutUseCase,
    private val deleteUserUseCase: DeleteUserUseCase,
    private val updateUserEmailUseCase: UpdateUserEmailUseCase,
    private val amplitudeService: AmplitudeService
) : UiStateViewModel<ProfileState, ProfileViewModel.Action, ProfileViewModel.Effect>() {

    /**
     * Holds the running user collection so that a second loadUser call cancels the old collector
     * instead of running two side by side.
     */
    private var loadUserJob: Job? = null

    init {
        loadUser()
    }

    private fun loadUser() {
        Timber.d("Program ProgramSelectionViewModel => loadPrograms")
        loadUserJob?.cancel()
        loadUserJob = viewModelScope.launch {
            updateState(UiState.Loading)
            // Each emitted user replaces the whole state with a new ViewState, so an emission that
            // arrives while editing takes the screen out of edit mode.
            userFlowUseCase().collect {
                if (it == null)
                    updateState(
                        UiState.Error()
                    )
                else
                    updateState(
                        UiState.Success(
                            ProfileState.ViewState(
                                user = it
                            )
                        )
                    )
            }
        }
    }

    override fun onAction(action: Action) {
        when (action) {
            // Builds the EditState from the user in the current state through map, so editing
            // starts from the latest collected user.
            Action.EditProfile -> updateState {
                it.map { state ->
                    ProfileState.EditState(state.user)
                }
            }

            is Action.DismissErrorDialog -> updateEditState {
                // Rebuilds the EditState from the action's user with every other field at its
                // defaults, which drops the error and dialog flags; it only acts while already in
                // edit mode.
                ProfileState.EditState(action.user)
            }

            is Action.UserProfileUpdated -> updateState {
                // Takes the user from the current state, not from the action, when returning to
                // ViewState.
                it.map { state ->
                    ProfileState.ViewState(state.user)
                }
            }

            is Action.OnBackEditProfile -> updateState {
                it.map { state ->
                    ProfileState.ViewState(state.user)
                }
            }

            is Action.UpdateUserProfile -> updateUserProfileAction(action)
            is Action.OnSelectAvatar -> onAvatarSelected(action.context, action.avatar)
            // Signs out before sending the effect, so whatever handles SignedOut runs after the
            // session has ended.
            Action.SignOut -> viewModelScope.launch {
                signOutUseCase()
                sideEffect(Effect.SignedOut)
            }

            is Action.DeleteProfile -> viewModelScope.launch {
                try {
                    deleteUserUseCase()
                } catch (e: DeleteAccount) {
                    Timber.e(e)
                    signOutUseCase()
                    sideEffect(Effect.SignedOut)
                    return@launch
                }
                try {
                    amplitudeService.accountDeleted()
                    sideEffect(Effect.SignedOut)
                } catch (e: DeleteAccount) {
                    Timber.e(e)
                    signOutUseCase()
                    sideEffect(Effect.SignedOut)
                }
            }
        }
    }

    private fun onAvatarSelected(context: Context, avatar: Uri?) {
        // A null Uri ends the coroutine before any state change, so cancelling the picker leaves
        // the screen untouched.
        viewModelScope.launch {
            avatar ?: return@launch

            updateEditState {
                it.copy(updating = true)
            }
            val extension = ImageUtils.getExtensionFromUri(context, avatar)
            // With no extension the whole state becomes UiState.Error, which leaves edit mode
            // rather than showing the error dialog.
            if (extension == null)
                updateState {
                    UiState.Error(
                        OnBoarding.UploadAvatarError("File extension not found")
                    )
                }
            else {
                try {
                    // Only the in-memory EditState user receives the returned URL here, and the
                    // spinner is cleared in the same copy.
                    val avatarUrl = uploadAvatarUseCase(
                        UploadAvatarUseCase.Input(
                            uri = avatar,
                            extension = extension
                        )
                    )
                    updateEditState {
                        it.copy(
                            user = it.user.copy(
                                avatar = avatarUrl
                            ),
                            updating = false
                        )
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    updateEditState {
                        it.copy(
                            updating = false,
                            updated = false,
                            error = R.string.error_data,
                            showErrorDialog = true
                        )
                    }
                }
            }
        }
    }

    private fun updateUserProfileAction(action: Action.UpdateUserProfile) {
        // Email is a non-null String, so only emptiness is checked. The other three fields fail on
        // null or empty. For example, nickname "" and age null set isNicknameError and isAgeError
        // and launch no coroutine.
        val nickNameError = action.nickname.isNullOrEmpty()
        val emailError = action.email.isEmpty()
        val sexError = action.sex.isNullOrEmpty()
        val ageError = action.age.isNullOrEmpty()
        if (nickNameError || emailError || sexError || ageError)
            updateEditState {
                it.copy(
                    updating = false,
                    updated = false,
                    error = R.string.error_field_required,
                    isEmailError = emailError,
                    isNicknameError = nickNameError,
                    isGenderError = sexError,
                    isAgeError = ageError
                )
            }
        else
            viewModelScope.launch {
                // newUser is applied twice: first to the EditState's user, so the form shows the
                // new values at once, then inside updateUserUseCase to the user it supplies. Email
                // and avatar are always replaced, even with a null avatar; an age of "abc" gives
                // null from toIntOrNull and keeps the current age.
                try {
                    // Values that are missing or can't be parsed keep the user's current ones
                    val newUser: (User) -> User = {
                        it.copy(
                            email = action.email,
                            nickname = action.nickname
                                ?: it.nickname,
                            sex = action.sex?.let { sex -> Sex.fromString(sex) } ?: it.sex,
                            age = action.age?.toIntOrNull() ?: it.age,
                            avatar = action.avatar
                        )
                    }
                    // The error field itself is not reset here; the cleared flags and updating =
                    // true mark a new attempt.
                    updateEditState {
                        it.copy(
                            user = newUser(it.user),
                            updating = true,
                            isEmailError = false,
                            isNicknameError = false,
                            isGenderError = false,
                            isAgeError = false,
                            showErrorDialog = false
                        )
                    }

                    // The email update runs first, so if it throws, the user record is not
                    // written, although the EditState already shows the new values.
                    updateUserEmailUseCase(UpdateUserEmailUseCase.Input(action.email))
                    updateUserUseCase {
                        newUser(it)
                    }
                    if (action.avatar != null) {
                        // Only runs when a chat user is connected. execute() waits for the
                        // disconnect in this coroutine, and its result is only logged, never
                        // reflected in the state.
                        if (chatClient.clientState.user.value != null) {
                            val disconnect = chatClient.disconnect(true).execute()
                            if (disconnect is Result.Success) {
                                Timber.d("ChatClient avatar updated to ${action.avatar}")
                            }
                            if (disconnect is Result.Failure) {
                                Timber.d("ChatClient avatar error ${disconnect.value.message} to ${action.avatar}")
                            }
                        }
                    }
                    // Reached only when both updates returned without throwing.
                    updateEditState {
                        it.copy(
                            updating = false,
                            updated = true
                        )
                    }
                } catch (e: OhoException.OnBoarding) {
                    // OnBoarding errors are checked before the generic catch, so each known case
                    // can mark its own field. The nickname cases also clear isEmailError.
                    updateEditState {
                        // Nickname and email conflicts mark their own field with no dialog. Any
                        // other OnBoarding case falls back to the generic message with the dialog.
                        when (e) {
                            is OnBoarding.NicknameAlreadyUsed -> it.copy(
                                updating = false,
                                updated = false,
                                error = R.string.error_onboarding_nickname_already_used,
                                isNicknameError = true
                            )

                            is OnBoarding.EmailAlreadyUsed -> it.copy(
                                updating = false,
                                updated = false,
                                error = R.string.error_onboarding_email_already_used,
                                isEmailError = true
                            )

                            is OnBoarding.NickNameTooLong -> it.copy(
                                updating = false,
                                updated = false,
                                error = R.string.error_onboarding_nickname_too_long,
                                isEmailError = false,
                                isNicknameError = true
                            )

                            is OnBoarding.NickNameTooShort -> it.copy(
                                updating = false,
                                updated = false,
                                error = R.string.error_onboarding_nickname_too_short,
                                isEmailError = false,
                                isNicknameError = true
                            )

                            is OnBoarding.NickNameInvalid -> it.copy(
                                updating = false,
                                updated = false,
                                error = R.string.error_onboarding_nickname_invalid,
                                isEmailError = false,
                                isNicknameError = true
                            )

                            else -> it.copy(
                                updating = false,
                                updated = false,
                                error = R.string.error_data,
                                showErrorDialog = true
                            )
                        }
                    }
                } catch (e: OhoException.Auth.EmailAlreadyUsed) {
                    // The same email-in-use message as the OnBoarding case, for the conflict
                    // raised as an Auth exception. It marks only the email field.
                    updateEditState {

                        it.copy(
                            updating = false,
                            updated = false,
                            error = R.string.error_onboarding_email_already_used,
                            isEmailError = true
                        )
                    }
                } catch (e: Exception) {
                    // Any other failure, including a failing chat disconnect call, shows the
                    // generic error dialog and clears updating.
                    Timber.e(e)
                    updateEditState {
                        it.copy(
                            updating = false,
                            updated = false,
                            error = R.string.error_data,
                            showErrorDialog = true
                        )
                    }
                }
            }

    }


    /**
     * Applies the change only when the success value is an EditState. Results that arrive after
     * the user has gone back to ViewState are dropped instead of putting the screen back into edit
     * mode.
     */
    private fun updateEditState(function: (ProfileState.EditState) -> ProfileState.EditState) {
        updateState {
            it.map { state ->
                if (state is ProfileState.EditState)
                    function(state)
                else
                    state
            }
        }
    }

    /**
     * UI events handled by onAction; each subclass maps to exactly one branch there.
     */
    sealed class Action {

        @Stable
        data class UserProfileUpdated(val user: User) : Action()

        /**
         * Carries the raw form strings; updateUserProfileAction validates them and parses sex and
         * age.
         */
        @Stable
        data class UpdateUserProfile(
            val avatar: Uri?,
            val email: String,
            val nickname: String?,
            val sex: String?,
            val age: String?
        ) : Action()

        data object SignOut : Action()

        data object EditProfile : Action()
        @Stable
        data class OnBackEditProfile(val user: User) : Action()

        @Stable
        data class DeleteProfile(val user: User) : Action()

        /**
         * The Context is needed by ImageUtils to read the extension of the picked Uri; a null
         * avatar means nothing was picked.
         */
        data class OnSelectAvatar(val context: Context, val avatar: Uri?) : Action()

        @Stable
        data class DismissErrorDialog(val user: User) : Action()
    }

    /**
     * One-shot events sent through sideEffect rather than kept in state, so they are not replayed
     * as the state changes.
     */
    sealed class Effect {
        data object SignedOut : Effect()
    }
}
