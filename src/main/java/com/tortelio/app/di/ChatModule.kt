/*
 * Builds the chat SDK client for injection: both plugin factories are provided as singletons and
 * passed into the client builder, so Dagger creates both factories before the client. The offline
 * plugin keeps chat data on the device, and the state plugin exposes that data as observable
 * state. The client is built once and shared across the app.
 */
package com.tortelio.app.di

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.logger.ChatLogLevel
import io.getstream.chat.android.models.UploadAttachmentsNetworkType
import io.getstream.chat.android.offline.plugin.factory.StreamOfflinePluginFactory
import io.getstream.chat.android.state.plugin.config.StatePluginConfig
import io.getstream.chat.android.state.plugin.factory.StreamStatePluginFactory

import javax.inject.Inject
import javax.inject.Singleton

@Module
class ChatModule {

    @Provides
    @Singleton
    fun provideStreamOfflinePluginFactory(@ApplicationContext context: Context): StreamOfflinePluginFactory {
        // Takes the application context, so the factory cannot hold on to an Activity.
        return StreamOfflinePluginFactory(
            appContext = context,
        )
    }

    @Provides
    @Singleton
    fun provideStreamStatePluginFactory(@ApplicationContext context: Context): StreamStatePluginFactory {
        // Create the state plugin factory with background sync and user presence enabled
        return StreamStatePluginFactory(
            config = StatePluginConfig(
                backgroundSyncEnabled = true,
                userPresence = true,
            ),
            appContext = context,
        )
    }

    /**
     * Both factories come from the providers above, so the client reuses those single instances.
     * Attachments are uploaded only on networks that are not roaming, and SDK logging is turned
     * off.
     */
    @Provides
    @Inject
    @Singleton
    fun provideStreamChatClient(
        @ApplicationContext context: Context,
        offlinePluginFactory: StreamOfflinePluginFactory,
        statePluginFactory: StreamStatePluginFactory,
    ): ChatClient {
        // Build the Chat Client
        return ChatClient.Builder("YOUR_STREAM_API_KEY", context)
            .withPlugins(offlinePluginFactory, statePluginFactory)
            .uploadAttachmentsNetworkType(UploadAttachmentsNetworkType.NOT_ROAMING)
            .logLevel(ChatLogLevel.NOTHING)
            .build()
    }
}
