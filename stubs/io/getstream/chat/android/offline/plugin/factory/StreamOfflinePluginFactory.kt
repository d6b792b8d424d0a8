// Stand-in for the Stream chat offline plugin: accepted by ChatClient.Builder; the chat stand-in
// stores nothing on the device.
package io.getstream.chat.android.offline.plugin.factory

import android.content.Context
import io.getstream.chat.android.client.PluginFactory

class StreamOfflinePluginFactory(appContext: Context) : PluginFactory
