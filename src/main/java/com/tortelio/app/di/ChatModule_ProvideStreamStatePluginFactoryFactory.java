/*
 * Supplies a StreamStatePluginFactory by passing a provider's Context to
 * ChatModule.provideStreamStatePluginFactory. The factory holds only the module and the provider,
 * and every get() calls the module again.
 */
package com.tortelio.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.getstream.chat.android.state.plugin.factory.StreamStatePluginFactory;

import javax.inject.Provider;

public final class ChatModule_ProvideStreamStatePluginFactoryFactory implements Factory<StreamStatePluginFactory> {
  private final ChatModule module;

  private final Provider<Context> contextProvider;

  public ChatModule_ProvideStreamStatePluginFactoryFactory(ChatModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StreamStatePluginFactory get() {
    // Reading the context inside get() defers it until a plugin factory is actually requested, and
    // it is read again on each request.
    return provideStreamStatePluginFactory(module, contextProvider.get());
  }

  public static ChatModule_ProvideStreamStatePluginFactoryFactory create(ChatModule module,
      Provider<Context> contextProvider) {
    return new ChatModule_ProvideStreamStatePluginFactoryFactory(module, contextProvider);
  }

  public static StreamStatePluginFactory provideStreamStatePluginFactory(ChatModule instance,
      Context context) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideStreamStatePluginFactory(context));
  }
}
