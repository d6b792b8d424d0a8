/*
 * Runs a step-by-step sign-in flow: an email check that leads to login or registration, password
 * recovery, and analytics and consent actions. The UI sends Action values to onAction, which hands
 * each one to a private method. Most of these launch a coroutine in viewModelScope, call a use
 * case, turn the result or exception into an AuthState, publish it with updateState and emit a
 * button Effect. Failures carry a string resource id; unmapped failures use a generic message with
 * showErrorDialog set, which OnRetry replays and OnDismissError clears. The first state comes from
 * the assisted factory and falls back to Start.
 */
package com.tortelio.app.ui.feature.connection

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope
import com.tortelio.app.R
import com.tortelio.app.data.repositories.OhoException
import com.tortelio.app.data.repositories.events.AmplitudeConfig
import com.tortelio.app.data.repositories.events.AmplitudeService
import com.tortelio.app.domain.CheckEmailUseCase
import com.tortelio.app.domain.CreateUserUseCase
import com.tortelio.app.domain.ResetPasswordUseCase
import com.tortelio.app.domain.SignInUseCase
import com.tortelio.app.ui.OHOAppViewModel
import com.tortelio.app.ui.feature.connection.ConnectionViewModel.Action
import com.tortelio.app.ui.feature.connection.ConnectionViewModel.AuthState
import com.tortelio.app.ui.feature.connection.ConnectionViewModel.Effect
import com.tortelio.app.ui.components.common.findActivity
import com.tortelio.app.ui.navigation.Screen
import com.tortelio.app.ui.utils.StateViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import io.didomi.sdk.Didomi
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * initialStep is supplied at creation through Factory.create; the other dependencies are injected,
 * and the application Context is used only to read the notification setting after login.
 */
class ConnectionViewModel @AssistedInject constructor(
    private val checkEmailUseCase: CheckEmailUseCase,
    private val signInUseCase: SignInUseCase,
    private val createUserUseCase: CreateUserUseCase,
    private val resetPasswordUseCase: ResetPasswordUseCase,
    @Assisted val initialStep: AuthState? = null,
    private val amplitudeService: AmplitudeService,
    @ApplicationContext val application: Context,
) : StateViewModel<AuthState, Action, Effect>(
    initialState = initialStep ?: AuthState.Start,
) {
    /**
     * Every Action branch either changes state, starts an operation that changes state later, or
     * only reports analytics or opens the consent screen.
     */
    override fun onAction(action: Action) {
        when (action) {
            // Going back to the email step starts from an empty Email state, and
            // OnResetButtonState takes the button out of any loading look.
            Action.EmailStep -> updateState(AuthState.Email()).also {
                sideEffect(Effect.OnResetButtonState)
            }
            is Action.ValidateEmail -> onValidateEmail(action.email)
            is Action.Login -> login(action.email, action.password)
            is Action.Register -> register(action.email, action.password)
            is Action.ResetPassword -> onResetPassword(action.email)
            is Action.SendRecoveryEmail -> sendRecoveryEmail(action.email)

            is Action.ChangeConsent -> Didomi.getInstance().showPreferences(action.context.findActivity())

            is Action.OnStartLogin -> {
                // OnStartLogin and OnModalConnectionStart only report analytics, with the
                // destination converted through the AmplitudeConfig extension; neither touches
                // state.
                amplitudeService.connectionModalSubmitted(
                    with(AmplitudeConfig) { action.fromDestination.toAmplitudeFromScreen() },
                )
            }
            is Action.OnModalConnectionStart -> {
                amplitudeService.connectionModalDisplayed(
                    with(AmplitudeConfig) { action.fromDestination.toAmplitudeFromScreen() },
                )
            }
            is Action.OnRetry -> onRetry(action.step)
            is Action.OnDismissError -> onDismissError(action.step)
        }
    }

    /** Maps a known authentication failure to its message resource, or null when unknown. */
    private fun OhoException.Auth.mapToAuthError(): Int? = when (this) {
        is OhoException.Auth.InvalidEmail -> R.string.error_auth_invalid_email
        is OhoException.Auth.EmailAlreadyUsed -> R.string.error_auth_email_already_used
        is OhoException.Auth.PasswordNotCorrect -> R.string.error_auth_week_password
        is OhoException.Auth.BadCredentials -> R.string.error_auth_wrong_password
        else -> null
    }

    /**
     * A true result from checkEmailUseCase means the address is known and leads to Login(email);
     * false leads to Register(email), so one email field branches into two flows.
     */
    private fun onValidateEmail(email: String) {
        viewModelScope.launch {
            val nextSteps = try {
                if (checkEmailUseCase(email)) {
                    AuthState.Login(email)
                } else {
                    AuthState.Register(email)
                }
            } catch (exception: OhoException.Auth) {
                Timber.e(exception)
                when (val error = exception.mapToAuthError()) {
                    null -> AuthState.Email(email, R.string.error_data, true)
                    else -> AuthState.Email(email, error)
                }
            } catch (exception: Exception) {
                Timber.e(exception)
                AuthState.Email(email, R.string.error_data, true)
            }
            // The analytics flag is true only when the next step has no error, that is for Login
            // or Register.
            amplitudeService.validateEmailSubmitted(nextSteps.error == null)
            updateState(nextSteps)
            // The button is reset only after the new state is published, on success and failure
            // alike.
            sideEffect(Effect.OnResetButtonState)
        }
    }

    /**
     * The sign-in analytics event is sent before the attempt, so failed attempts are counted as
     * well.
     */
    private fun login(email: String, password: String) {
        viewModelScope.launch {
            amplitudeService.signinSubmitted()
            val nextSteps = try {
                signInUseCase(SignInUseCase.Input(email, password))
                // The flag is true when notifications are turned off, so Logged(true) tells the UI
                // there is a reason to prompt about notifications.
                val isNotification =
                    !NotificationManagerCompat.from(application).areNotificationsEnabled()
                AuthState.Logged(isNotification)
            } catch (exception: OhoException.Auth) {
                Timber.e(exception)
                when (val error = exception.mapToAuthError()) {
                    // The password is kept in the error state so that OnRetry can send the same
                    // credentials again.
                    null -> AuthState.Login(
                        email,
                        password,
                        error = R.string.error_data,
                        showErrorDialog = true,
                    )
                    else -> AuthState.Login(email, password, error = error)
                }
            } catch (exception: Exception) {
                Timber.e(exception)
                AuthState.Login(
                    email,
                    password,
                    error = R.string.error_data,
                    showErrorDialog = true,
                )
            }
            updateState(nextSteps)
            sideEffect(Effect.OnResetButtonState)
        }
    }

    private fun register(email: String, password: String) {
        viewModelScope.launch {
            amplitudeService.createMyAccountSubmitted()
            val nextSteps = try {
                createUserUseCase(CreateUserUseCase.Input(email, password))
                // The static onboarding flag is set only when createUserUseCase returns, because a
                // thrown exception skips straight to a catch block.
                OHOAppViewModel.isOnBoardingProgress = true

                AuthState.Registered
            } catch (exception: OhoException.Auth) {
                Timber.e(exception)
                when (val error = exception.mapToAuthError()) {
                    null -> AuthState.Register(
                        email,
                        password,
                        error = R.string.error_data,
                        showErrorDialog = true,
                    )
                    else -> AuthState.Register(email, password, error = error)
                }
            } catch (exception: Exception) {
                Timber.e(exception)
                AuthState.Register(
                    email,
                    password,
                    error = R.string.error_data,
                    showErrorDialog = true,
                )
            }
            updateState(nextSteps)
            sideEffect(Effect.OnResetButtonState)
        }
    }

    /**
     * No use case is called here: the flow just moves to the ResetPassword step with the email
     * filled in, and only the analytics call can fail. The effect is emitted before the state here
     * and in sendRecoveryEmail, the reverse of the other operations.
     */
    private fun onResetPassword(email: String) {
        viewModelScope.launch {
            val nextSteps = try {
                amplitudeService.forgottenPasswordTapped()
                AuthState.ResetPassword(email)
            } catch (exception: Exception) {
                AuthState.ResetPassword(
                    email,
                    error = R.string.error_unknown,
                    showErrorDialog = true,
                )
            }
            sideEffect(Effect.OnResetButtonState)
            updateState(nextSteps)
        }
    }

    /**
     * The recovery analytics event is sent only after resetPasswordUseCase returns, so failed
     * sends are not reported.
     */
    private fun sendRecoveryEmail(email: String) {
        viewModelScope.launch {
            val nextSteps = try {
                resetPasswordUseCase(email)
                amplitudeService.mailRecoverySubmitted()
                AuthState.ResetPasswordEmailSent
            } catch (exception: OhoException.Auth) {
                Timber.e(exception)
                when (val error = exception.mapToAuthError()) {
                    null -> AuthState.ResetPassword(
                        email,
                        error = R.string.error_data,
                        showErrorDialog = true,
                    )
                    else -> AuthState.ResetPassword(email, error = error)
                }
            } catch (exception: Exception) {
                Timber.e(exception)
                AuthState.ResetPassword(
                    email,
                    error = R.string.error_data,
                    showErrorDialog = true,
                )
            }
            sideEffect(Effect.OnResetButtonState)
            updateState(nextSteps)
        }
    }

    private fun onRetry(step: AuthState) {
        when (step) {
            is AuthState.Email -> {
                loading(step.copy(showErrorDialog = false))
                onValidateEmail(step.email.orEmpty())
            }
            is AuthState.Login -> {
                loading(step.copy(showErrorDialog = false))
                login(step.email, step.password.orEmpty())
            }
            is AuthState.Register -> {
                loading(step.copy(showErrorDialog = false))
                register(step.email, step.password.orEmpty())
            }
            is AuthState.ResetPassword -> {
                loading(step.copy(showErrorDialog = false))
                sendRecoveryEmail(step.email.orEmpty())
            }
            else -> { }
        }
    }

    /**
     * Dismissing clears both the message and the dialog flag while keeping the entered email and
     * password. States outside ErrorState are ignored.
     */
    private fun onDismissError(step: AuthState) {
        when (step) {
            is AuthState.Email -> updateState(step.copy(error = null, showErrorDialog = false))
            is AuthState.Login -> updateState(step.copy(error = null, showErrorDialog = false))
            is AuthState.Register -> updateState(step.copy(error = null, showErrorDialog = false))
            is AuthState.ResetPassword -> updateState(
                step.copy(
                    error = null,
                    showErrorDialog = false,
                ),
            )
            else -> { }
        }
    }

    /**
     * The state is published before LoadingButtonState, so the screen already shows the step
     * without its dialog when the button turns to loading.
     */
    private fun loading(state: AuthState) {
        updateState(state)
        sideEffect(Effect.LoadingButtonState)
    }

    /**
     * Actions are the UI's inputs to onAction. Retry and dismiss carry the state the UI is showing
     * instead of reading the current state.
     */
    sealed class Action {
        data object EmailStep : Action()
        data class ValidateEmail(val email: String) : Action()
        data class Login(val email: String, val password: String) : Action()
        data class Register(val email: String, val password: String) : Action()
        data class ResetPassword(val email: String) : Action()
        data class SendRecoveryEmail(val email: String) : Action()
        /**
         * The Context is only used to find its Activity, which Didomi needs to show its
         * preferences screen.
         */
        data class ChangeConsent(val context: Context) : Action()
        data class OnStartLogin(val fromDestination: Screen) : Action()
        data class OnModalConnectionStart(val fromDestination: Screen) : Action()
        data class OnRetry(val step: AuthState) : Action()
        data class OnDismissError(val step: AuthState) : Action()
    }

    /**
     * One-shot button signals: LoadingButtonState comes only from loading, and OnResetButtonState
     * is sent after each completed step.
     */
    sealed class Effect {
        data object LoadingButtonState : Effect()
        data object OnResetButtonState : Effect()
    }

    /**
     * Assisted factory that supplies the starting step at creation; passing null starts the flow
     * at Start.
     */
    @AssistedFactory
    interface Factory {
        fun create(initialState: AuthState?): ConnectionViewModel
    }

    /**
     * Screens of the flow. Email, Login, Register and ResetPassword can carry an error, while the
     * other states are end points or the entry point.
     */
    sealed interface AuthState {
        data object Start : AuthState
        /**
         * Base for steps that can show an error string resource and an error dialog; onRetry and
         * onDismissError only act on its subtypes.
         */
        sealed class ErrorState(open val error: Int? = null, open val showErrorDialog: Boolean = false) : AuthState
        /**
         * Because the data classes override both properties, reads through ErrorState return the
         * data class values, and copy can change them.
         */
        data class Email(
            val email: String? = null,
            override val error: Int? = null,
            override val showErrorDialog: Boolean = false,
        ) : ErrorState(error, false)
        data class Login(
            val email: String,
            val password: String? = null,
            override val error: Int? = null,
            override val showErrorDialog: Boolean = false,
        ) : ErrorState(error, false)
        data class Register(
            val email: String,
            val password: String? = null,
            override val error: Int? = null,
            override val showErrorDialog: Boolean = false,
        ) : ErrorState(error, false)
        data object Registered : AuthState
        data class ResetPassword(
            val email: String? = null,
            override val error: Int? = null,
            override val showErrorDialog: Boolean = false,
        ) : ErrorState(error, false)
        data object ResetPasswordEmailSent : AuthState
        /**
         * showNotification is true when the system reports notifications as disabled.
         */
        data class Logged(val showNotification: Boolean) : AuthState

        companion object {
            /**
             * Maps a route string to a state. Unknown strings fall back to Start, "logged" gives
             * Logged(false), and "reset_password" gives a ResetPassword with no email.
             */
            fun fromString(value: String): AuthState {
                return when (value) {
                    "registered" -> Registered
                    "logged" -> Logged(false)
                    "reset_password" -> ResetPassword()
                    "email" -> Email()
                    "start" -> Start
                    else -> Start
                }
            }
        }
    }
}
