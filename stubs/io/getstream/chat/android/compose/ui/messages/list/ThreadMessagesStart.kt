// Stand-in for the Stream chat thread layout: whether a thread's messages start at the top or
// the bottom of the list.
package io.getstream.chat.android.compose.ui.messages.list

enum class ThreadMessagesStart { TOP, BOTTOM }
