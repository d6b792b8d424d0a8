// Stand-in for the Stream chat poll selection: the stand-in's poll content offers no selection
// screen, so there is nothing to select.
package io.getstream.chat.android.ui.common.state.messages.poll

enum class PollSelectionType
