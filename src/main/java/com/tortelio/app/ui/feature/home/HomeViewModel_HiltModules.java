/*
 * Registers HomeViewModel with Hilt through two Dagger modules. BindsModule puts the injected view
 * model into a map of ViewModel bindings keyed by its fully qualified class name. KeyModule
 * contributes that same string to a set of keys. The two strings must stay identical for a key to
 * find its binding.
 */
package com.tortelio.app.ui.feature.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.tortelio.app.ui.feature.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tortelio.app.ui.feature.home.HomeViewModel";
    }
  }
}
