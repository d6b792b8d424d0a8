/*
 * Supplies the String returned by ConnectionViewModel_HiltModules.KeyModule.provide() through one
 * shared factory; get() calls the static provide(), so callers may use either and get the same
 * checked value.
 */
package com.tortelio.app.ui.feature.connection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Every call returns the same instance, which the nested holder class builds once on first use,
   * with no explicit locking.
   */
  public static ConnectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the key module returns null instead of its constant class name.
    return Preconditions.checkNotNullFromProvides(ConnectionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ConnectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
