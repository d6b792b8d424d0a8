// Stand-in for the Stream chat poll message: the poll's question and its options with their vote
// counts; tapping an option votes for it, or takes one's vote back.
package io.getstream.chat.android.compose.ui.components.messages

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.Poll
import io.getstream.chat.android.models.Vote
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState
import io.getstream.chat.android.ui.common.state.messages.poll.PollSelectionType

/** A closed poll only shows its counts. The stand-in offers no selection screen and no closing. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PollMessageContent(
    modifier: Modifier = Modifier,
    messageItem: MessageItemState,
    onCastVote: (Message, Poll, Option) -> Unit,
    onRemoveVote: (Message, Poll, Vote) -> Unit,
    selectPoll: (Message, Poll, PollSelectionType) -> Unit,
    onClosePoll: (String) -> Unit,
    onLongItemClick: (Message) -> Unit,
) {
    val message = messageItem.message
    val poll = message.poll ?: return
    Column(
        modifier = modifier
            .combinedClickable(onClick = {}, onLongClick = { onLongItemClick(message) })
            .padding(12.dp)
    ) {
        Text(text = poll.name, style = ChatTheme.typography.body, color = ChatTheme.colors.textHighEmphasis)
        poll.options.forEach { option ->
            val ownVote = poll.ownVotes.firstOrNull { it.optionId == option.id }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = !poll.closed) {
                        if (ownVote != null) onRemoveVote(message, poll, ownVote) else onCastVote(message, poll, option)
                    }
                    .padding(vertical = 8.dp)
            ) {
                Text(
                    text = option.text,
                    modifier = Modifier.weight(1f),
                    style = ChatTheme.typography.body,
                    color = if (ownVote != null) ChatTheme.colors.primaryAccent else ChatTheme.colors.textHighEmphasis,
                )
                Text(
                    text = (poll.voteCountsByOption[option.id] ?: 0).toString(),
                    style = ChatTheme.typography.footnote,
                    color = ChatTheme.colors.textLowEmphasis,
                )
            }
        }
    }
}
