// Stand-in for the Stream chat state plugin settings: there is no service to sync with or to
// report presence to.
package io.getstream.chat.android.state.plugin.config

class StatePluginConfig(backgroundSyncEnabled: Boolean, userPresence: Boolean)
