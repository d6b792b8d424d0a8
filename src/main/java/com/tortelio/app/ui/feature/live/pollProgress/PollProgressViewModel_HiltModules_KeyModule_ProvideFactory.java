/*
 * Exposes KeyModule.provide as a Factory of the PollProgressViewModel key string, handed out
 * through one lazily built shared instance.
 */
package com.tortelio.app.ui.feature.live.pollProgress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PollProgressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PollProgressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so get never yields a
    // null key.
    return Preconditions.checkNotNullFromProvides(PollProgressViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PollProgressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PollProgressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
