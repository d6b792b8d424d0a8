/*
 * Registers ReplayViewModel with Dagger multibindings under its fully qualified class name.
 * KeyModule adds that name to a string set, and BindsModule puts the ReplayViewModel.Factory into
 * a map under the same name.
 */
package com.tortelio.app.ui.feature.replay;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReplayViewModel_HiltModules {
  private ReplayViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The map value is the factory, typed as Object, not a view model instance. This key string
     * must match the one KeyModule returns exactly.
     */
    @Binds
    @IntoMap
    @StringKey("com.tortelio.app.ui.feature.replay.ReplayViewModel")
    public abstract Object bind(ReplayViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tortelio.app.ui.feature.replay.ReplayViewModel";
    }
  }
}
