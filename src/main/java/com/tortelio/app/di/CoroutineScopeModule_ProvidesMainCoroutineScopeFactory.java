/*
 * Builds the main CoroutineScope by handing a dispatcher from its provider to
 * CoroutineScopeModule.INSTANCE.providesMainCoroutineScope. The dispatcher is taken from the
 * provider that create() received, read on each get(), and this class caches no scope.
 */
package com.tortelio.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeModule_ProvidesMainCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public CoroutineScopeModule_ProvidesMainCoroutineScopeFactory(
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // Each call asks the module for a scope again, and the dispatcher is fetched fresh from the
    // provider first.
    return providesMainCoroutineScope(defaultDispatcherProvider.get());
  }

  public static CoroutineScopeModule_ProvidesMainCoroutineScopeFactory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new CoroutineScopeModule_ProvidesMainCoroutineScopeFactory(defaultDispatcherProvider);
  }

  public static CoroutineScope providesMainCoroutineScope(CoroutineDispatcher defaultDispatcher) {
    // If the module returns null, NullPointerException is thrown here rather than the null being
    // passed on.
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.providesMainCoroutineScope(defaultDispatcher));
  }
}
