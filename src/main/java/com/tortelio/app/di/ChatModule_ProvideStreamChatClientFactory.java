/*
 * Builds a ChatClient on demand by asking a ChatModule instance, feeding it a Context and the
 * offline and state plugin factories read from providers. create() only stores the module and the
 * providers, so no work happens until get() is called. Each get() reads all three providers again
 * and calls the module once, so this class keeps no client between calls. A null result from the
 * module fails immediately instead of being returned.
 */
package com.tortelio.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.getstream.chat.android.client.ChatClient;
import io.getstream.chat.android.offline.plugin.factory.StreamOfflinePluginFactory;
import io.getstream.chat.android.state.plugin.factory.StreamStatePluginFactory;

import javax.inject.Provider;

public final class ChatModule_ProvideStreamChatClientFactory implements Factory<ChatClient> {
  private final ChatModule module;

  private final Provider<Context> contextProvider;

  private final Provider<StreamOfflinePluginFactory> offlinePluginFactoryProvider;

  private final Provider<StreamStatePluginFactory> statePluginFactoryProvider;

  public ChatModule_ProvideStreamChatClientFactory(ChatModule module,
      Provider<Context> contextProvider,
      Provider<StreamOfflinePluginFactory> offlinePluginFactoryProvider,
      Provider<StreamStatePluginFactory> statePluginFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.offlinePluginFactoryProvider = offlinePluginFactoryProvider;
    this.statePluginFactoryProvider = statePluginFactoryProvider;
  }

  @Override
  public ChatClient get() {
    // Provider order matches the module method's parameter order: context, offline plugin factory,
    // then state plugin factory.
    return provideStreamChatClient(module, contextProvider.get(), offlinePluginFactoryProvider.get(), statePluginFactoryProvider.get());
  }

  public static ChatModule_ProvideStreamChatClientFactory create(ChatModule module,
      Provider<Context> contextProvider,
      Provider<StreamOfflinePluginFactory> offlinePluginFactoryProvider,
      Provider<StreamStatePluginFactory> statePluginFactoryProvider) {
    return new ChatModule_ProvideStreamChatClientFactory(module, contextProvider, offlinePluginFactoryProvider, statePluginFactoryProvider);
  }

  public static ChatClient provideStreamChatClient(ChatModule instance, Context context,
      StreamOfflinePluginFactory offlinePluginFactory,
      StreamStatePluginFactory statePluginFactory) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // neither get() nor this method ever yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideStreamChatClient(context, offlinePluginFactory, statePluginFactory));
  }
}
