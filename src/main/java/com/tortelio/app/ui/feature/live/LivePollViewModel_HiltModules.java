/*
 * Registers LivePollViewModel with Hilt through two Dagger modules. BindsModule maps the fully
 * qualified class name to the injected view model as a ViewModel. KeyModule adds the same name to
 * a set of string keys. If either string were edited alone, the key set and the map would no
 * longer agree.
 */
package com.tortelio.app.ui.feature.live;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LivePollViewModel_HiltModules {
  private LivePollViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.tortelio.app.ui.feature.live.LivePollViewModel")
    public abstract ViewModel binds(LivePollViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tortelio.app.ui.feature.live.LivePollViewModel";
    }
  }
}
