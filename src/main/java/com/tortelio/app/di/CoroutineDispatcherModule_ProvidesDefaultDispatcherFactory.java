/*
 * Supplies the default CoroutineDispatcher from the shared CoroutineDispatcherModule.INSTANCE. The
 * factory has no fields, so create() can give every caller the same single instance.
 */
package com.tortelio.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatcherModule_ProvidesDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesDefaultDispatcher();
  }

  public static CoroutineDispatcherModule_ProvidesDefaultDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesDefaultDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutineDispatcherModule.INSTANCE.providesDefaultDispatcher());
  }

  /**
   * The holder class is initialized only when create() first touches it, and JVM class
   * initialization builds that single instance exactly once, even across threads.
   */
  private static final class InstanceHolder {
    private static final CoroutineDispatcherModule_ProvidesDefaultDispatcherFactory INSTANCE = new CoroutineDispatcherModule_ProvidesDefaultDispatcherFactory();
  }
}
