// Stand-in for the Stream chat models: the values the app and the chat stand-in pass around.
package io.getstream.chat.android.models

import java.util.Date

/** A chat user; "user" is the role of anyone who is not a moderator or admin. */
data class User(
    val id: String = "",
    val name: String = "",
    val image: String = "",
    val role: String = "user",
)

data class Attachment(val type: String? = null)

data class Option(val id: String, val text: String)

data class Vote(val id: String, val pollId: String, val optionId: String)

data class Poll(
    val id: String,
    val name: String,
    val options: List<Option> = emptyList(),
    val voteCountsByOption: Map<String, Int> = emptyMap(),
    val ownVotes: List<Vote> = emptyList(),
    val closed: Boolean = false,
)

/** type is "regular", or "ephemeral" for a message only its sender sees. */
data class Message(
    val id: String = "",
    val cid: String = "",
    val text: String = "",
    val user: User = User(),
    val createdAt: Date? = null,
    val deletedAt: Date? = null,
    val type: String = "regular",
    val attachments: List<Attachment> = emptyList(),
    val poll: Poll? = null,
)

enum class InitializationState { NOT_INITIALIZED, COMPLETE }

enum class UploadAttachmentsNetworkType { NOT_ROAMING }

/** How a message's reactions are ordered; the stand-in's messages carry no reactions. */
interface ReactionSorting
