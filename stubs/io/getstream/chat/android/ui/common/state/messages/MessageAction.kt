// Stand-in for the Stream chat message actions: what a user chose to do with a message.
package io.getstream.chat.android.ui.common.state.messages

import io.getstream.chat.android.models.Message

sealed class MessageAction(val message: Message)

class Flag(message: Message) : MessageAction(message)

class BlockUser(message: Message) : MessageAction(message)

class Delete(message: Message) : MessageAction(message)

class Edit(message: Message) : MessageAction(message)

/** An action of the app's own, told apart by its extra properties. */
class CustomAction(message: Message, val extraProperties: Map<String, Any> = emptyMap()) : MessageAction(message)
