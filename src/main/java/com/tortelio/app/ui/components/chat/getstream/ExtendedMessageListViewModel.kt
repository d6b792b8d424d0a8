/*
 * Wraps the chat client in a view model so the UI can flag a user by id, with an optional reason.
 */
package com.tortelio.app.ui.components.chat.getstream

import androidx.lifecycle.ViewModel
import io.getstream.chat.android.client.ChatClient

public class ExtendedMessageListViewModel(
    val chatClient: ChatClient
) : ViewModel() {

    fun flagUser(userId: String, reason: String?) {
        // The call is enqueued with no callback, so its result is not observed here.
        chatClient.flagUser(
            userId,
            reason,
            mapOf("extra_info" to "more details")
        ).enqueue()
    }
}
