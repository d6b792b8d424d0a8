// Stand-in for the Stream chat log level, accepted by ChatClient.Builder.
package io.getstream.chat.android.client.logger

enum class ChatLogLevel { NOTHING }
