/*
 * Wraps ActivitiesViewModel_HiltModules.KeyModule.provide as a Dagger Factory of String. create
 * always returns the single instance held in InstanceHolder, which the JVM builds on first access
 * to that class. provide rejects a null return from the module method before handing the string
 * on.
 */
package com.tortelio.app.ui.feature.activities;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivitiesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ActivitiesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ActivitiesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class so the shared instance is built lazily and once, with no explicit locking.
   */
  private static final class InstanceHolder {
    private static final ActivitiesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActivitiesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
