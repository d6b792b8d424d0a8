/*
 * Supplies the replay view model's key string to Dagger by calling KeyModule.provide. It offers a
 * static call and one shared factory instance.
 */
package com.tortelio.app.ui.feature.replay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReplayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReplayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide ever returns null, since a @Provides method must not yield null.
    return Preconditions.checkNotNullFromProvides(ReplayViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the single instance until create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final ReplayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReplayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
