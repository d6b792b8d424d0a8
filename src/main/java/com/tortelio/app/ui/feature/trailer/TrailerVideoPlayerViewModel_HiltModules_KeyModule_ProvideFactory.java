/*
 * Supplies the trailer view model's key string to Dagger through KeyModule.provide. It is
 * reachable as a static call or through one shared factory instance.
 */
package com.tortelio.app.ui.feature.trailer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrailerVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TrailerVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast with an exception if provide returns null, since @Provides results must be
    // non-null.
    return Preconditions.checkNotNullFromProvides(TrailerVideoPlayerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the single instance lazily, the first time create reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final TrailerVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrailerVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
