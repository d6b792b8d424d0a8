/*
 * Builds a CoroutineScope from a dispatcher supplied by a provider, handing construction to
 * CoroutineScopeModule.INSTANCE. The dispatcher is read at each get() rather than at construction.
 * The provider passed to create() therefore decides which dispatcher is used and whether it is
 * shared, and this class keeps no scope between calls.
 */
package com.tortelio.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeModule_ProvidesDefaultCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public CoroutineScopeModule_ProvidesDefaultCoroutineScopeFactory(
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // Every get() asks the module for a scope again, so any reuse of scopes must come from the
    // module or from how the factory is wired.
    return providesDefaultCoroutineScope(defaultDispatcherProvider.get());
  }

  public static CoroutineScopeModule_ProvidesDefaultCoroutineScopeFactory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new CoroutineScopeModule_ProvidesDefaultCoroutineScopeFactory(defaultDispatcherProvider);
  }

  public static CoroutineScope providesDefaultCoroutineScope(CoroutineDispatcher defaultDispatcher) {
    // A null scope from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.providesDefaultCoroutineScope(defaultDispatcher));
  }
}
