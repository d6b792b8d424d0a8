// Stand-in for the Stream chat message helpers: what kind of message a Message is.
package io.getstream.chat.android.client.utils.message

import io.getstream.chat.android.models.Message

object MessageUtils {
    fun isPoll(message: Message): Boolean = message.poll != null

    fun isDeleted(message: Message): Boolean = message.deletedAt != null

    /** A giphy preview that only its sender sees until it is sent. */
    fun isGiphyEphemeral(message: Message): Boolean = message.isGiphy() && message.type == "ephemeral"
}

fun Message.isGiphy(): Boolean = attachments.any { it.type == "giphy" }
