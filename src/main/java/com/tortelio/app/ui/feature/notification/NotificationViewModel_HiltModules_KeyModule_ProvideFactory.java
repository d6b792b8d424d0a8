/*
 * Supplies the String returned by NotificationViewModel_HiltModules.KeyModule.provide() through
 * one shared factory; get() calls the static provide(), so callers may use either and get the same
 * checked value.
 */
package com.tortelio.app.ui.feature.notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NotificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the key module returns null instead of its constant class name.
    return Preconditions.checkNotNullFromProvides(NotificationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built the first time create() reads it, because the JVM initializes this nested
   * class only then and only once.
   */
  private static final class InstanceHolder {
    private static final NotificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
