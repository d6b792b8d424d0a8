// Stand-in for the Stream chat compose view models of one channel: the list of its messages and
// the composer that sends to it, both over the chat client stand-in's in-memory channel.
package io.getstream.chat.android.compose.viewmodel.messages

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.ui.common.state.messages.composer.MessageComposerState
import io.getstream.chat.android.ui.common.state.messages.list.DeletedMessageVisibility
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/** channelId is the channel's cid, "type:id". Deleted messages are always shown. */
class MessagesViewModelFactory(
    context: Context,
    private val channelId: String,
    private val chatClient: ChatClient = ChatClient.instance(),
    deletedMessageVisibility: DeletedMessageVisibility = DeletedMessageVisibility.ALWAYS_VISIBLE,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        MessageListViewModel::class.java -> MessageListViewModel(chatClient, channelId)
        MessageComposerViewModel::class.java -> MessageComposerViewModel(chatClient, channelId)
        else -> throw IllegalArgumentException("MessagesViewModelFactory can't create ${modelClass.name}")
    } as T
}

/** The channel's messages, oldest first. */
class MessageListViewModel(private val chatClient: ChatClient, cid: String) : ViewModel() {
    val messages: StateFlow<List<MessageItemState>> =
        combine(chatClient.messages(cid), chatClient.clientState.user) { messages, user ->
            messages.map { MessageItemState(it, user) }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun deleteMessage(message: Message) {
        chatClient.deleteMessage(message.id).enqueue()
    }
}

class MessageComposerViewModel(private val chatClient: ChatClient, private val cid: String) : ViewModel() {
    // Every member of a stand-in channel may write, report and delete their own messages.
    private val state = MutableStateFlow(
        MessageComposerState(ownCapabilities = setOf("send-message", "flag-message", "delete-own-message"))
    )
    val messageComposerState: StateFlow<MessageComposerState> = state

    fun setMessageInput(value: String) {
        state.update { it.copy(inputValue = value) }
    }

    fun buildNewMessage(message: String, attachments: List<Attachment> = emptyList()): Message =
        Message(cid = cid, text = message.trim(), attachments = attachments)

    /** Sends the message and empties the composer. */
    fun sendMessage(message: Message) {
        val (type, id) = cid.split(':', limit = 2)
        chatClient.sendMessage(type, id, message).enqueue()
        state.update { it.copy(inputValue = "", attachments = emptyList()) }
    }
}
