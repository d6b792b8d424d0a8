// Stand-in for the Stream chat message alignment: the side of the list a message sits on.
package io.getstream.chat.android.compose.state.messages

enum class MessageAlignment { Start, End }
