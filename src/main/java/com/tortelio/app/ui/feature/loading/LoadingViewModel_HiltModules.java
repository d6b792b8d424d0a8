/*
 * Registers LoadingViewModel in two parts. BindsModule contributes the injected instance to the
 * ViewModel map under its fully qualified class name, and KeyModule contributes that same name to
 * the set of string keys.
 */
package com.tortelio.app.ui.feature.loading;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoadingViewModel_HiltModules {
  private LoadingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.tortelio.app.ui.feature.loading.LoadingViewModel")
    public abstract ViewModel binds(LoadingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay equal to the StringKey on binds; changing one without the other leaves a key in
      // the set with no matching map entry.
      return "com.tortelio.app.ui.feature.loading.LoadingViewModel";
    }
  }
}
