/*
 * Builds the IO CoroutineScope by passing a dispatcher from its provider to
 * CoroutineScopeModule.INSTANCE.providesIoCoroutineScope. The dispatcher used is whatever the
 * provider given to create() returns, read again on every get(), and no scope is kept between
 * calls.
 */
package com.tortelio.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeModule_ProvidesIoCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public CoroutineScopeModule_ProvidesIoCoroutineScopeFactory(
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // Fetching the dispatcher inside get() delays it until a scope is actually requested.
    return providesIoCoroutineScope(defaultDispatcherProvider.get());
  }

  public static CoroutineScopeModule_ProvidesIoCoroutineScopeFactory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new CoroutineScopeModule_ProvidesIoCoroutineScopeFactory(defaultDispatcherProvider);
  }

  public static CoroutineScope providesIoCoroutineScope(CoroutineDispatcher defaultDispatcher) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never see a null scope.
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.providesIoCoroutineScope(defaultDispatcher));
  }
}
