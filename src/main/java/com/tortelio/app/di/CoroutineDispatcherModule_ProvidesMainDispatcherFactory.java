/*
 * Supplies the main CoroutineDispatcher by calling CoroutineDispatcherModule.INSTANCE on every
 * get(), with no caching in this class.
 */
package com.tortelio.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatcherModule_ProvidesMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesMainDispatcher();
  }

  public static CoroutineDispatcherModule_ProvidesMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesMainDispatcher() {
    // If the module yields null, NullPointerException is raised here instead of the null reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(CoroutineDispatcherModule.INSTANCE.providesMainDispatcher());
  }

  /**
   * This lazy holder builds the single instance once, on the first create(), under the JVM's
   * class-initialization locking.
   */
  private static final class InstanceHolder {
    private static final CoroutineDispatcherModule_ProvidesMainDispatcherFactory INSTANCE = new CoroutineDispatcherModule_ProvidesMainDispatcherFactory();
  }
}
