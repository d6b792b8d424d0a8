/*
 * Hands a ChatModule the three values its provideStreamChatClient method needs, taking each from a
 * Provider stored at construction. injectMembers calls get() once on each provider, in the order
 * Context, offline plugin factory, state plugin factory. It then routes the three values through
 * the static helper, which returns whatever ChatClient the module builds.
 */
package com.tortelio.app.di;

import android.content.Context;

import dagger.MembersInjector;

import io.getstream.chat.android.client.ChatClient;
import io.getstream.chat.android.offline.plugin.factory.StreamOfflinePluginFactory;
import io.getstream.chat.android.state.plugin.factory.StreamStatePluginFactory;

import javax.inject.Provider;

public final class ChatModule_MembersInjector implements MembersInjector<ChatModule> {
  private final Provider<Context> contextProvider;

  private final Provider<StreamOfflinePluginFactory> offlinePluginFactoryProvider;

  private final Provider<StreamStatePluginFactory> statePluginFactoryProvider;

  public ChatModule_MembersInjector(Provider<Context> contextProvider,
      Provider<StreamOfflinePluginFactory> offlinePluginFactoryProvider,
      Provider<StreamStatePluginFactory> statePluginFactoryProvider) {
    this.contextProvider = contextProvider;
    this.offlinePluginFactoryProvider = offlinePluginFactoryProvider;
    this.statePluginFactoryProvider = statePluginFactoryProvider;
  }

  public static MembersInjector<ChatModule> create(Provider<Context> contextProvider,
      Provider<StreamOfflinePluginFactory> offlinePluginFactoryProvider,
      Provider<StreamStatePluginFactory> statePluginFactoryProvider) {
    return new ChatModule_MembersInjector(contextProvider, offlinePluginFactoryProvider, statePluginFactoryProvider);
  }

  @Override
  public void injectMembers(ChatModule instance) {
    // Each call draws fresh values from all three providers, and the ChatClient the helper returns
    // is not stored anywhere in this class.
    injectProvideStreamChatClient(instance, contextProvider.get(), offlinePluginFactoryProvider.get(), statePluginFactoryProvider.get());
  }

  /**
   * Being static, this lets a caller that already holds the three values reach the module method
   * without building an injector.
   */
  public static ChatClient injectProvideStreamChatClient(ChatModule instance,
      Context context, StreamOfflinePluginFactory offlinePluginFactory,
      StreamStatePluginFactory statePluginFactory) {
    return instance.provideStreamChatClient(context, offlinePluginFactory, statePluginFactory);
  }
}
