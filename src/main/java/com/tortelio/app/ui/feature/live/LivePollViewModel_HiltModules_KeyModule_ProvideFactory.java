/*
 * Supplies KeyModule's string key to Dagger as a Factory of String. get() and provide() both
 * return the key through Dagger's null check. create() hands out one shared instance, held in a
 * nested class so that it is built lazily on first use.
 */
package com.tortelio.app.ui.feature.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LivePollViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LivePollViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's null check throws if the module method returns null, so a missing key fails here
    // instead of entering the key set.
    return Preconditions.checkNotNullFromProvides(LivePollViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder only when create() first reads INSTANCE, and class
   * initialization runs once. Every caller therefore gets the same object.
   */
  private static final class InstanceHolder {
    private static final LivePollViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LivePollViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
