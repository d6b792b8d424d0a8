// Stand-in for the Stream chat state plugin: accepted by ChatClient.Builder; the chat stand-in
// always keeps its state in memory.
package io.getstream.chat.android.state.plugin.factory

import android.content.Context
import io.getstream.chat.android.client.PluginFactory
import io.getstream.chat.android.state.plugin.config.StatePluginConfig

class StreamStatePluginFactory(config: StatePluginConfig, appContext: Context) : PluginFactory
