/*
 * Registers PollProgressViewModel in two parts: BindsModule puts the injected instance into a map
 * of ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to a set
 * of string keys.
 */
package com.tortelio.app.ui.feature.live.pollProgress;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PollProgressViewModel_HiltModules {
  private PollProgressViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.tortelio.app.ui.feature.live.pollProgress.PollProgressViewModel")
    public abstract ViewModel binds(PollProgressViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey on binds, so the set entry names the map entry that holds
      // this view model.
      return "com.tortelio.app.ui.feature.live.pollProgress.PollProgressViewModel";
    }
  }
}
