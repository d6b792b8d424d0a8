/*
 * Wraps ActorViewModel_HiltModules.KeyModule.provide as a Dagger Factory of String. create always
 * returns one shared instance built lazily through InstanceHolder, and provide rejects a null from
 * the module method.
 */
package com.tortelio.app.ui.feature.actor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ActorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ActorViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM loads this class on first use of create, so the single instance is built then and only
   * once.
   */
  private static final class InstanceHolder {
    private static final ActorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
