/*
 * Connects the signed-in user to the Stream chat client for one chat room and publishes whether
 * that connection succeeded as UI state. At construction, loadChatRoom collects the user flow,
 * fetches a chat token for each non-null user while no connection exists, and passes it to
 * connectUser. That method waits on the client's initialization state and calls the client's
 * connectUser only when it is not initialized. An authentication failure gets one retry with a
 * forcibly refreshed token. The class also builds the messages factory, turns custom message
 * actions into effects, and reports flag-user failures through errorEvents.
 */
package com.tortelio.app.ui.components.chat

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.tortelio.app.data.repositories.OhoException
import com.tortelio.app.domain.GetChatTokenUseCase
import com.tortelio.app.domain.GetChatTokenUseCaseData
import com.tortelio.app.domain.UserFlowUseCase
import com.tortelio.app.models.User
import com.tortelio.app.ui.components.chat.getstream.customExtraAction
import com.tortelio.app.ui.utils.UiState
import com.tortelio.app.ui.utils.UiStateViewModel
import com.tortelio.app.ui.utils.getOrNull
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.errors.ChatErrorCode
import io.getstream.chat.android.compose.viewmodel.messages.MessagesViewModelFactory
import io.getstream.chat.android.models.InitializationState
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.ui.common.state.messages.CustomAction
import io.getstream.chat.android.ui.common.state.messages.MessageAction
import io.getstream.chat.android.ui.common.state.messages.list.DeletedMessageVisibility
import io.getstream.result.Error
import io.getstream.result.call.enqueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Only chatRoomId comes from the assisted factory; the other arguments are injected.
 */
class ChatViewModel @AssistedInject constructor(
    application: Application,
    internal val chatClient: ChatClient,
    @Assisted val chatRoomId: String,
    private val userFlowUseCase: UserFlowUseCase,
    private val getChatTokenUseCase: GetChatTokenUseCase
) : UiStateViewModel<ChatViewModel.State, Unit, ChatViewModel.Effect>() {

    /**
     * isConnected is set to true only by the onSuccess callback; failures replace the whole state
     * with UiState.Error instead.
     */
    class State(val isConnected: Boolean)

    interface Effect {
        data class OnDisplayDialogUnimplementedActions(val action : UnimplementedGetStreamActions) : Effect
    }

    @AssistedFactory
    interface Factory {
        /**
         * The channelId given here becomes chatRoomId, which is used both as the connected channel
         * and as the messages factory's channel.
         */
        fun create(channelId: String): ChatViewModel
    }

    /**
     * Loading starts as soon as the ViewModel is built, so no caller has to trigger it.
     */
    init {
        loadChatRoom()
    }
    /**
     * Being lazy, the factory is built once, on first access, and reused after that; deleted
     * messages stay visible in the list.
     */
    val messageFactory by lazy {
       MessagesViewModelFactory(
           application ,
           chatRoomId,
           chatClient =chatClient,
           deletedMessageVisibility = DeletedMessageVisibility.ALWAYS_VISIBLE
       )
    }

    /**
     * FlagUserError is not a data class, so each new error instance differs from the previous one
     * and is emitted even when the Stream error looks the same.
     */
    private val _errorEvents = MutableStateFlow<CustomEventError?>(null)
    val errorEvents: StateFlow<CustomEventError?> = _errorEvents

    private fun loadChatRoom() {
        viewModelScope.launch {
            //probably should be done in a use case
            userFlowUseCase().collect() { data ->
                val isConnectionEstablished = state.value.getOrNull()?.isConnected == true
                // A null user is ignored. Once the state holds isConnected = true, later emissions
                // of the same or another user do not reconnect.
                if (data != null && !isConnectionEstablished) {
                    // If the token use case throws, the error state is set here and token becomes
                    // null. connectUser then sets InvalidToken again through its null branch.
                    val token = try {
                        getChatTokenUseCase(
                            GetChatTokenUseCaseData(
                                userId = data.id
                            )
                        )
                    } catch (error: Exception) {
                        updateState(
                            UiState.Error(
                                exception = OhoException.Chat.InvalidToken(
                                    "Empty token from use case"
                                )
                            )
                        )
                        null
                    }
                    // Passing true allows exactly one refresh-and-retry on an authentication
                    // error.
                    connectUser(token, data, true)
                }
            }
        }
    }

    /**
     * Maps the app user to a Stream user: nickname becomes name, and the avatar's string form
     * becomes the image.
     */
    private suspend fun connectUser(token: String?, data :User, canRetry: Boolean) {
        //probably should be done with a use case for better abstraction
        val streamUser = io.getstream.chat.android.models.User(
            id = data.id,
            name = data.nickname,
            image = data.avatar.toString()
        )
        token?.let {
            connectUser(
                user = streamUser,
                token = it,
                channelId = chatRoomId,
                onSuccess = {
                    updateState(UiState.Success(State(isConnected = true)))
                },
                onError = {
                    if (!canRetry) {
                        // Trace: the first call (canRetry true) fails with an authentication
                        // NetworkError, so a forced-refresh token is fetched and the method runs
                        // again with canRetry false. Any failure on that second run lands here, so
                        // the recursion stops after two attempts.
                        updateState(UiState.Error(
                            //TODO add a retry on error to invalid token
                            //TODO retry on no network ?
                            exception = OhoException.Chat.UnableToConnect(it.message)
                        ))
                    }
                   else if (it is Error.NetworkError  && ChatErrorCode.isAuthenticationError(it.serverErrorCode)) {
                        //if token expired generate a new one and reconnect
                       val newToken = getChatTokenUseCase(
                           GetChatTokenUseCaseData(
                               userId = data.id,
                               forceRefresh = true
                           )
                       )
                       connectUser(newToken, data, false)

                    } else {
                        updateState(UiState.Error(
                            exception = OhoException.Chat.UnableToConnect(it.message)
                        ))
                    }
                }
            )
        } ?: run {
            // Reached when the token is null, either from a failed fetch in loadChatRoom or from a
            // null refresh result.
            updateState(UiState.Error(
                exception = OhoException.Chat.InvalidToken(
                    "Emtpy token from use case"
                ))
            )
        }
    }

    /**
     * The action type is Unit, so there are no actions to handle.
     */
    override fun onAction(action: Unit) {

    }

    /**
     * Connects through the client unless it is already initialized or initializing, and reports
     * the outcome through the two callbacks.
     */
    private suspend fun connectUser(
        user: io.getstream.chat.android.models.User,
        token: String,
        channelId: String,
        onSuccess: () -> Unit = {},
        onError: suspend (Error) -> Unit = {}
    ) {
        // The callbacks run inside this IO context, so updateState is called from an IO thread.
        withContext(Dispatchers.IO) {
            try {
                // transformWhile emits COMPLETE or NOT_INITIALIZED and then stops, so this collection
                // ends once the client is fully initialized or a connect call has been made, instead
                // of observing the state forever.
                chatClient.clientState.initializationState.transformWhile {
                    emit(it)
                    it != InitializationState.COMPLETE && it != InitializationState.NOT_INITIALIZED
                }.collect {
                    // Trace: if the first state is INITIALIZING, that value is skipped and
                    // collection waits. When COMPLETE arrives, onSuccess runs and the flow ends.
                    // If the first state is NOT_INITIALIZED, the flow ends after that value and
                    // control falls through to the connect call below.
                    if (it != InitializationState.NOT_INITIALIZED) {
                        if (it == InitializationState.COMPLETE) {
                            onSuccess()
                        }
                        return@collect
                    }
                    // Success or failure from this call is reported directly; the collection
                    // ends afterwards.
                    val result = chatClient.connectUser(user, token).await()
                    when (result) {
                        is io.getstream.result.Result.Success -> onSuccess()
                        is io.getstream.result.Result.Failure -> onError(result.value)
                    }
                    return@collect
                }
            } catch(e: Exception) {
                // Any exception thrown here, whether from await or from the callbacks, becomes a
                // GenericError. Its message is empty if the exception has no message.
                Timber.d("ChatResult => ChatChannel GenericError")
                onError(Error.GenericError(message = e.message ?: ""))
            }
        }
    }
    /**
     * Only a CustomAction whose extraProperties hold a FlagUser under the customExtraAction key
     * produces an effect. Every other action is ignored.
     */
    fun performUnimplementedGetStreamActions(messageAction: MessageAction) {
        if (messageAction is CustomAction) {
            val customObjExtra = messageAction.extraProperties[customExtraAction]
            when (customObjExtra) {
                is UnimplementedGetStreamActions -> {
                    when (customObjExtra) {
                        is UnimplementedGetStreamActions.FlagUser -> {
                            sideEffect(
                                Effect.OnDisplayDialogUnimplementedActions(
                                    action = customObjExtra
                                )
                            )
                            Timber.d("FlagUserAction from performUnimplementedGetStreamActions")
                        }
                    }
                }
            }
        }
    }
    /**
     * FlagUser is the only subtype, so the inner when in performUnimplementedGetStreamActions
     * covers all cases.
     */
    sealed class UnimplementedGetStreamActions() {
        data class FlagUser(val message: Message): UnimplementedGetStreamActions()
    }



    /**
     * The request is enqueued asynchronously. Success is only logged, while an error is pushed to
     * errorEvents as a FlagUserError.
     */
    fun flagUser(userId: String, reason: String?, customData: Map<String, String>) {
        chatClient.flagUser(userId = userId, reason = reason, customData = customData).enqueue(
            onSuccess = { result ->
                Timber.d(
                    "FlagUser reported for user " +
                        "$userId reason $reason data $customData"
                )
            },
            onError = { error ->
                Timber.d(
                    "FlagUser error " +
                        "$error"
                )
                onActionResult(error) {
                    CustomEventError.FlagUserError(it)
                }
            }
        )

    }


    /**
     * Subclasses override streamError so each one exposes the Stream error it wraps.
     */
    sealed class CustomEventError(open val streamError: Error) {
        class FlagUserError(override val streamError: Error) : CustomEventError(streamError)
    }

    /**
     * Logs the error message, then replaces the current errorEvents value. Only the latest error
     * is kept.
     */
    private fun onActionResult(
        result: Error,
        createCustomError: (Error) -> CustomEventError
    ) {
        Timber.d(result.message)
        _errorEvents.value = createCustomError(result)
    }

}
