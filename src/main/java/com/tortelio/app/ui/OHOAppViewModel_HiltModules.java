/*
 * Registers OHOAppViewModel with Hilt twice. BindsModule adds it to a ViewModel map keyed by its
 * fully qualified class name, and KeyModule adds that same name to a string set. Both literals
 * must match exactly so the set and map keys agree.
 */
package com.tortelio.app.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OHOAppViewModel_HiltModules {
  private OHOAppViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.tortelio.app.ui.OHOAppViewModel")
    public abstract ViewModel binds(OHOAppViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tortelio.app.ui.OHOAppViewModel";
    }
  }
}
