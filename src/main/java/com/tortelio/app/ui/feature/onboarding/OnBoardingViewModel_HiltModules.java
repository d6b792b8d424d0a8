/*
 * Registers OnBoardingViewModel in two parts. BindsModule places the injected instance in the
 * ViewModel map under its fully qualified class name, and KeyModule adds that same name to the set
 * of keys.
 */
package com.tortelio.app.ui.feature.onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OnBoardingViewModel_HiltModules {
  private OnBoardingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.tortelio.app.ui.feature.onboarding.OnBoardingViewModel")
    public abstract ViewModel binds(OnBoardingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the StringKey on binds exactly; a mismatch would leave the key set naming an entry
      // the map lacks.
      return "com.tortelio.app.ui.feature.onboarding.OnBoardingViewModel";
    }
  }
}
