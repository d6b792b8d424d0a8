/*
 * Registers LiveViewModel with Hilt through two Dagger modules. BindsModule maps the class name to
 * LiveViewModel.Factory rather than to a ViewModel, because the view model needs a live id and a
 * starting page that injection alone cannot supply. KeyModule adds the same name to the key set.
 */
package com.tortelio.app.ui.feature.live;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LiveViewModel_HiltModules {
  private LiveViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.tortelio.app.ui.feature.live.LiveViewModel")
    public abstract Object bind(LiveViewModel.Factory f);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tortelio.app.ui.feature.live.LiveViewModel";
    }
  }
}
