/*
 * Exposes KeyModule's RankingViewModel key string as a stateless Factory; create always returns
 * one shared instance held in a lazily initialised holder class.
 */
package com.tortelio.app.ui.feature.ranking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RankingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RankingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(RankingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RankingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RankingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
