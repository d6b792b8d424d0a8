// Stand-in for the Stream chat client: no chat service is reached. The connected user and the
// channels live in memory, channels keyed by cid ("type:id"), each keeping the messages sent to
// it for as long as the process runs. Any non-empty token connects.
package io.getstream.chat.android.client

import android.content.Context
import io.getstream.chat.android.client.errors.ChatErrorCode
import io.getstream.chat.android.client.logger.ChatLogLevel
import io.getstream.chat.android.models.InitializationState
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.UploadAttachmentsNetworkType
import io.getstream.chat.android.models.User
import io.getstream.result.Error
import io.getstream.result.Result
import io.getstream.result.call.Call
import io.getstream.result.call.CoroutineCall
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** A plugin the client is built with (offline storage, state). */
interface PluginFactory

class ClientState internal constructor(
    val user: StateFlow<User?>,
    val initializationState: StateFlow<InitializationState>,
)

class ChatClient private constructor() {

    class Builder(apiKey: String, appContext: Context) {
        // The stand-in keeps everything in memory and logs nothing, so these settings change nothing.
        fun withPlugins(vararg pluginFactories: PluginFactory): Builder = this
        fun uploadAttachmentsNetworkType(type: UploadAttachmentsNetworkType): Builder = this
        fun logLevel(level: ChatLogLevel): Builder = this

        fun build(): ChatClient = ChatClient().also { instance = it }
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val user = MutableStateFlow<User?>(null)
    private val initializationState = MutableStateFlow(InitializationState.NOT_INITIALIZED)
    private val channels = ConcurrentHashMap<String, MutableStateFlow<List<Message>>>()

    val clientState = ClientState(user, initializationState)

    fun connectUser(user: User, token: String): Call<User> = CoroutineCall(scope) {
        if (token.isEmpty()) {
            Result.Failure(
                Error.NetworkError(
                    message = "The token is empty",
                    serverErrorCode = ChatErrorCode.AUTHENTICATION_ERROR,
                    statusCode = 401,
                )
            )
        } else {
            this@ChatClient.user.value = user
            initializationState.value = InitializationState.COMPLETE
            Result.Success(user)
        }
    }

    /** The channels stay: they stand for the service's side, not for what this device stored. */
    fun disconnect(flushPersistence: Boolean): Call<Unit> = CoroutineCall(scope) {
        user.value = null
        initializationState.value = InitializationState.NOT_INITIALIZED
        Result.Success(Unit)
    }

    /** The user last reported; nothing is sent, no moderator would see the report. */
    internal var lastFlaggedUserId: String? = null

    fun flagUser(userId: String, reason: String?, customData: Map<String, String>): Call<Unit> =
        CoroutineCall(scope) { lastFlaggedUserId = userId; Result.Success(Unit) }

    /** Marks the message deleted now in its channel, where it stays as deleted. */
    fun deleteMessage(messageId: String): Call<Message> = CoroutineCall(scope) {
        val deleted = channels.values.firstNotNullOfOrNull { c -> c.value.find { it.id == messageId }?.let { c to it } }
            ?: return@CoroutineCall Result.Failure(Error.GenericError("No message $messageId"))
        val message = deleted.second.copy(deletedAt = Date())
        deleted.first.update { list -> list.map { if (it.id == messageId) message else it } }
        Result.Success(message)
    }

    /** Adds the message to the channel as sent now by the connected user. */
    fun sendMessage(channelType: String, channelId: String, message: Message): Call<Message> =
        CoroutineCall(scope) {
            val sender = user.value
                ?: return@CoroutineCall Result.Failure(Error.GenericError("No user is connected"))
            val cid = "$channelType:$channelId"
            val sent = message.copy(
                id = message.id.ifEmpty { UUID.randomUUID().toString() },
                cid = cid,
                user = sender,
                createdAt = Date(),
            )
            channel(cid).update { it + sent }
            Result.Success(sent)
        }

    internal fun messages(cid: String): StateFlow<List<Message>> = channel(cid)

    private fun channel(cid: String) = channels.getOrPut(cid) { MutableStateFlow(emptyList()) }

    companion object {
        private var instance: ChatClient? = null

        /** The client last built. */
        fun instance(): ChatClient =
            instance ?: throw IllegalStateException("ChatClient.Builder.build() has not been called")
    }
}
