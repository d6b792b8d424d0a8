// Stand-in for the Stream chat message list states: the kinds of item a message list shows.
package io.getstream.chat.android.ui.common.state.messages.list

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import java.util.Date

/** currentUser is the connected user, so a message can be told to be one's own. */
data class MessageItemState(val message: Message, val currentUser: User?)

data class DateSeparatorItemState(val date: Date)

data class ThreadDateSeparatorItemState(val date: Date, val replyCount: Int)

data class UnreadSeparatorItemState(val unreadCount: Int)

data class SystemMessageItemState(val message: Message)

/** A choice made on a giphy preview; the stand-in's messages carry no giphy. */
class GiphyAction(val message: Message)

enum class DeletedMessageVisibility { ALWAYS_VISIBLE }
