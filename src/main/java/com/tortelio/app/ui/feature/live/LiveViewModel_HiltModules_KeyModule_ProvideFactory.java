/*
 * Exposes LiveViewModel's string key from KeyModule to Dagger as a Factory of String, passing it
 * through Dagger's null check. create() returns one shared instance that is built lazily the first
 * time it is needed.
 */
package com.tortelio.app.ui.feature.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LiveViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The value comes from KeyModule's provide() and must match the map key in BindsModule. If the
    // module ever returned null, Dagger's null check would throw here.
    return Preconditions.checkNotNullFromProvides(LiveViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM builds this holder once, on the first read of INSTANCE from create(), so every
     * caller receives the same factory.
     */
    private static final LiveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
