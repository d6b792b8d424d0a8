/*
 * Exposes KeyModule.provide as a Dagger factory. get delegates to provide, which checks that the
 * returned class-name string is not null. create hands back one shared instance held in a lazily
 * initialised holder class.
 */
package com.tortelio.app.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OHOAppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OHOAppViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OHOAppViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OHOAppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OHOAppViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
