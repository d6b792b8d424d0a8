/*
 * Supplies a StreamOfflinePluginFactory by calling ChatModule.provideStreamOfflinePluginFactory
 * with a Context taken from a provider. Nothing is cached here, so every get() asks the module
 * again.
 */
package com.tortelio.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.getstream.chat.android.offline.plugin.factory.StreamOfflinePluginFactory;

import javax.inject.Provider;

public final class ChatModule_ProvideStreamOfflinePluginFactoryFactory implements Factory<StreamOfflinePluginFactory> {
  private final ChatModule module;

  private final Provider<Context> contextProvider;

  public ChatModule_ProvideStreamOfflinePluginFactoryFactory(ChatModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StreamOfflinePluginFactory get() {
    // The context is read on each call rather than at construction, so the provider alone decides
    // whether the same Context is reused.
    return provideStreamOfflinePluginFactory(module, contextProvider.get());
  }

  public static ChatModule_ProvideStreamOfflinePluginFactoryFactory create(ChatModule module,
      Provider<Context> contextProvider) {
    return new ChatModule_ProvideStreamOfflinePluginFactoryFactory(module, contextProvider);
  }

  public static StreamOfflinePluginFactory provideStreamOfflinePluginFactory(ChatModule instance,
      Context context) {
    // A null from the module throws NullPointerException here, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideStreamOfflinePluginFactory(context));
  }
}
