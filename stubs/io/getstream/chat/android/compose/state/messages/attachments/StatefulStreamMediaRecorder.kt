// Stand-in for the Stream chat audio recorder: the chat stand-in records no audio, so it never
// holds a recording.
package io.getstream.chat.android.compose.state.messages.attachments

class StatefulStreamMediaRecorder
