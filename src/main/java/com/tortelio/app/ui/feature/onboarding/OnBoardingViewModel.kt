/*
 * Runs the onboarding flow as a state machine: it starts at the avatar step, moves to the profile
 * step, may show a notification prompt, and ends at completion. The screen sends Action objects to
 * onAction, which hands each one to a private handler. The handlers run the avatar upload and the
 * user update in viewModelScope coroutines and publish the next State through updateState. Every
 * state change also emits OnResetButtonState; the retry path then emits LoadingButtonState, so the
 * button ends up loading. Completion clears the shared OHOAppViewModel.isOnBoardingProgress flag
 * and sends a completion event through singularService.
 */
package com.tortelio.app.ui.feature.onboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import com.tortelio.app.R
import com.tortelio.app.data.repositories.OhoException
import com.tortelio.app.data.repositories.events.AmplitudeService
import com.tortelio.app.data.repositories.events.SingularEventService
import com.tortelio.app.domain.UpdateUserUseCase
import com.tortelio.app.domain.UploadAvatarUseCase
import com.tortelio.app.helper.ImageUtils
import com.tortelio.app.ui.OHOAppViewModel
import com.tortelio.app.ui.feature.onboarding.model.GenderUI
import com.tortelio.app.ui.utils.StateViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The screen starts at State.Avatar, which is passed to the StateViewModel constructor. Each
 * action carries its own Context, used to read the file extension, map the gender label and start
 * the settings activity.
 */
class OnBoardingViewModel @Inject constructor(
    private val uploadAvatarUseCase: UploadAvatarUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val amplitudeService: AmplitudeService,
    private val singularService: SingularEventService,
) : StateViewModel<OnBoardingViewModel.State, OnBoardingViewModel.Action, OnBoardingViewModel.Effect>(
    State.Avatar
) {

    /**
     * This is set from outside the class and read only when a profile update succeeds; if it is
     * true at that moment, the Notification step is skipped and onboarding completes at once.
     */
    var isPermissionGranted = false

    override fun onAction(action: Action) {
        when (action) {
            is Action.OnSelectAvatar -> onAvatarSelected(action.context, action.avatar)
            is Action.OnCreateProfile -> onCreateProfile(
                context = action.context,
                avatar = action.avatar,
                nickname = action.nickname,
                gender = action.gender,
                age = action.age
            )

            is Action.OnChooseNotification -> onChooseNotification(action.context, action.showNotification)
            is Action.OnRetry -> onRetry(action.step, action.context)
            is Action.OnDismissError -> onDismissError(action.step)
        }
    }

    /**
     * Called from the Notification step. Both answers complete onboarding; only a true answer also
     * opens the system notification settings for this app's package.
     */
    private fun onChooseNotification(context: Context, showNotification: Boolean) {
        OHOAppViewModel.isOnBoardingProgress = false
        updateState(State.OnBoardingCompleted)

        amplitudeService.continueNotificationSubmitted(showNotification)

        // The completion event runs in its own coroutine, so the settings activity below starts
        // without waiting for it.
        viewModelScope.launch {
            singularService.onBoardingCompleted()
        }

        if (showNotification) {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"

            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)

            context.startActivity(intent)
        }
    }


    /**
     * A null avatar means the user skipped the picture: the flow goes straight to Profile with no
     * upload. Otherwise, the URI that uploadAvatarUseCase returns becomes the Profile avatar.
     */
    private fun onAvatarSelected(context: Context, avatar: Uri?) {
        viewModelScope.launch {

            amplitudeService.continueMyAvatarSubmitted()

            if (avatar == null) {
                updateState(State.Profile(null))
            } else {
                updateState(
                    try {
                        // When the extension cannot be read, this throws an OnBoarding exception,
                        // which the first catch turns into a silent return to Avatar.
                        val extension = ImageUtils.getExtensionFromUri(context, avatar)
                            ?: throw OhoException.OnBoarding.UploadAvatarError("File extension not found")

                        val input = UploadAvatarUseCase.Input(avatar, extension)

                        val uploadedUri = uploadAvatarUseCase.invoke(input)

                        State.Profile(uploadedUri)

                    } catch (e: OhoException.OnBoarding) {
                        State.Avatar
                    } catch (e: Exception) {
                        Timber.e(e)
                        State.Avatar
                    }
                )
            }
        }
    }

    /**
     * Only a Profile step can be retried; any other state is ignored.
     */
    private fun onRetry(step: State, context: Context) {
        when (step) {
            is State.Profile -> {
                // The rebuilt Profile copies the four inputs but takes the default null error and
                // false flags, so the old message and dialog are cleared while the request runs
                // again.
                loading(
                    State.Profile(
                        avatar = step.avatar,
                        nickname = step.nickname,
                        gender = step.gender,
                        age = step.age
                    )
                )
                // The retry repeats the empty-field checks as well as the update call, so an
                // invalid step returns to the required-field error instead of hitting the server.
                onCreateProfile(
                    context = context,
                    avatar = step.avatar,
                    nickname = step.nickname,
                    gender = step.gender,
                    age = step.age
                )
            }
            else -> {}
        }
    }

    /**
     * The Profile is rebuilt with the same inputs and error id. showErrorDialog and the three
     * field flags are not copied, so they fall back to false.
     */
    private fun onDismissError(step: State) {
        when (step) {
            is State.Profile -> {
                updateState(
                    State.Profile(
                        avatar = step.avatar,
                        nickname = step.nickname,
                        gender = step.gender,
                        age = step.age,
                        error = step.error
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * The fields are checked with isEmpty, so a string made only of spaces passes. For example,
     * nickname "", gender "Male" and age "20" give a Profile with error_field_required and only
     * isNicknameError set.
     */
    private fun onCreateProfile(context: Context, avatar: Uri?, nickname: String, gender: String, age: String) {
        val isNicknameError = nickname.isEmpty()
        val isGenderError = gender.isEmpty()
        val isAgeError = age.isEmpty()

        if (isNicknameError || isGenderError || isAgeError) {
            updateState(
                State.Profile(
                    avatar = avatar,
                    nickname = nickname,
                    gender = gender,
                    age = age,
                    error = R.string.error_field_required,
                    isNicknameError = isNicknameError,
                    isGenderError = isGenderError,
                    isAgeError = isAgeError,
                )
            )
        } else {
            viewModelScope.launch {
                // with lets the bare invoke below call the use case's invoke operator.
                with(updateUserUseCase) {
                    try {
                        // This analytics event is sent before the update, so it is recorded even
                        // when the update then fails.
                        amplitudeService.continueMyProfileSubmitted()

                        // The lambda receives the current user and returns a changed copy. An age
                        // that is not a number, such as "2a", becomes null through toIntOrNull.
                        // The gender label is turned into a sex value using the Context.
                        invoke {
                            it.copy(
                                nickname = nickname,
                                age = age.toIntOrNull(),
                                sex = GenderUI.toSex(context, gender),
                                avatar = avatar
                            )
                        }

                        // A successful update leads either to completion, with the same flag reset
                        // and event as onChooseNotification, or to the Notification prompt.
                        if (isPermissionGranted) {
                            OHOAppViewModel.isOnBoardingProgress = false
                            updateState(State.OnBoardingCompleted)
                            viewModelScope.launch {
                                singularService.onBoardingCompleted()
                            }
                        } else {
                            updateState(State.Notification)
                        }

                    } catch (e: OhoException.OnBoarding) {
                        // Nickname rejections (already used, invalid, too long, too short) mark
                        // the nickname field inline. Email in use, user not found and any other
                        // OnBoarding exception show a dialog instead. The entered values are kept
                        // in every case so the form is not lost.
                        updateState(
                            when (e) {
                                is OhoException.OnBoarding.NicknameAlreadyUsed -> {
                                    State.Profile(
                                        avatar = avatar,
                                        nickname = nickname,
                                        gender = gender,
                                        age = age,
                                        error = R.string.error_onboarding_nickname_already_used,
                                        isNicknameError = true
                                    )
                                }

                                is OhoException.OnBoarding.EmailAlreadyUsed -> {
                                    State.Profile(
                                        avatar = avatar,
                                        nickname = nickname,
                                        gender = gender,
                                        age = age,
                                        error = R.string.error_onboarding_email_already_used,
                                        showErrorDialog = true
                                    )
                                }

                                is OhoException.OnBoarding.UserNotFound -> {
                                    State.Profile(
                                        avatar = avatar,
                                        nickname = nickname,
                                        gender = gender,
                                        age = age,
                                        error = R.string.error_onboarding_user_not_found,
                                        showErrorDialog = true
                                    )
                                }

                                is OhoException.OnBoarding.NickNameInvalid -> {
                                    State.Profile(
                                        avatar = avatar,
                                        nickname = nickname,
                                        gender = gender,
                                        age = age,
                                        error = R.string.error_onboarding_nickname_invalid,
                                        isNicknameError = true
                                    )
                                }

                                is OhoException.OnBoarding.NickNameTooLong -> {
                                    State.Profile(
                                        avatar = avatar,
                                        nickname = nickname,
                                        gender = gender,
                                        age = age,
                                        error = R.string.error_onboarding_nickname_too_long,
                                        isNicknameError = true
                                    )
                                }

                                is OhoException.OnBoarding.NickNameTooShort -> {
                                    State.Profile(
                                        avatar = avatar,
                                        nickname = nickname,
                                        gender = gender,
                                        age = age,
                                        error = R.string.error_onboarding_nickname_too_short,
                                        isNicknameError = true
                                    )
                                }

                                else -> {
                                    State.Profile(
                                        avatar = avatar,
                                        nickname = nickname,
                                        gender = gender,
                                        age = age,
                                        error = R.string.error_onboarding_unknown,
                                        showErrorDialog = true
                                    )
                                }
                            }
                        )
                    } catch (e: Exception) {
                        // Failures that are not OnBoarding exceptions are logged and shown as the
                        // unknown-error dialog.
                        Timber.e(e)
                        updateState(
                            State.Profile(
                                avatar = avatar,
                                nickname = nickname,
                                gender = gender,
                                age = age,
                                error = R.string.error_onboarding_unknown,
                                showErrorDialog = true
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * updateState already emits OnResetButtonState, so LoadingButtonState has to come after it to
     * leave the button in its loading state.
     */
    private fun loading(state: State) {
        updateState(state)
        sideEffect(Effect.LoadingButtonState)
    }

    /**
     * Each state change, including setting the same state again such as Avatar after a failed
     * upload, resets the button through this effect.
     */
    override fun updateState(newState: State) {
        super.updateState(newState)
        sideEffect(Effect.OnResetButtonState)
    }

    /**
     * These are the inputs that onAction accepts. OnRetry and OnDismissError carry the State they
     * act on, and only a Profile step is acted on.
     */
    sealed class Action {
        data class OnSelectAvatar(val context: Context, val avatar: Uri?) : Action()
        data class OnRetry(val context: Context, val step: State) : Action()
        data class OnDismissError(val step: State) : Action()
        data class OnCreateProfile(
            val context: Context,
            val avatar: Uri?,
            val nickname: String,
            val gender: String,
            val age: String
        ) : Action()

        data class OnChooseNotification(val context: Context, val showNotification: Boolean) : Action()
    }

    /**
     * One-shot signals for the submit button; they are kept apart from State.
     */
    sealed class Effect {
        data object OnResetButtonState : Effect()
        data object LoadingButtonState : Effect()
    }

    /**
     * The steps in order: Avatar, Profile, then Notification (which may be skipped) and
     * OnBoardingCompleted.
     */
    sealed interface State {
        data object Avatar : State
        /**
         * The inputs are kept as raw strings so the form can be shown again exactly as typed.
         * error holds a string resource id or null, and the flags choose between highlighting a
         * field and showing a dialog.
         */
        data class Profile(
            val avatar: Uri?,
            val nickname: String = "",
            val gender: String = "",
            val age: String = "",
            override val error: Int? = null,
            override val isNicknameError: Boolean = false,
            override val isGenderError: Boolean = false,
            override val isAgeError: Boolean = false,
            override val showErrorDialog: Boolean = false,
        ) : ErrorState(
            error = error,
        )

        data object Notification : State

        data object OnBoardingCompleted : State

        /**
         * Only error is passed up from Profile; the other values come from Profile's overrides,
         * which are what a read on a Profile returns.
         */
        sealed class ErrorState(
            open val error: Int? = null,
            open val isNicknameError: Boolean = false,
            open val isGenderError: Boolean = false,
            open val isAgeError: Boolean = false,
            open val showErrorDialog: Boolean = false
        ) : State
    }
}
