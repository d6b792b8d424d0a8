/*
 * Supplies the main-immediate CoroutineDispatcher from CoroutineDispatcherModule.INSTANCE. The
 * class keeps no state, so create() can hand every caller one shared instance.
 */
package com.tortelio.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatcherModule_ProvidesMainImmediateDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesMainImmediateDispatcher();
  }

  public static CoroutineDispatcherModule_ProvidesMainImmediateDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesMainImmediateDispatcher() {
    // checkNotNullFromProvides throws NullPointerException if the module yields null, so get()
    // never returns null.
    return Preconditions.checkNotNullFromProvides(CoroutineDispatcherModule.INSTANCE.providesMainImmediateDispatcher());
  }

  /**
   * The holder is loaded on the first create(), so the shared instance is not built until it is
   * needed.
   */
  private static final class InstanceHolder {
    private static final CoroutineDispatcherModule_ProvidesMainImmediateDispatcherFactory INSTANCE = new CoroutineDispatcherModule_ProvidesMainImmediateDispatcherFactory();
  }
}
