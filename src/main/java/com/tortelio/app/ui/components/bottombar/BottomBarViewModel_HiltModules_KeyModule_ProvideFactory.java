/*
 * Wraps BottomBarViewModel's KeyModule.provide as a Dagger factory. get and the static provide
 * both return the class-name key after a non-null check. create returns a single instance, built
 * the first time the nested holder class is loaded.
 */
package com.tortelio.app.ui.components.bottombar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomBarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BottomBarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BottomBarViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BottomBarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BottomBarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
