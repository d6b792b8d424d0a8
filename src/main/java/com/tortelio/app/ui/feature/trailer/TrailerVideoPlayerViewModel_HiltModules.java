/*
 * Registers TrailerVideoPlayerViewModel under its fully qualified class name. BindsModule puts the
 * view model into a ViewModel map with that key, and KeyModule adds the same name to a string set.
 */
package com.tortelio.app.ui.feature.trailer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TrailerVideoPlayerViewModel_HiltModules {
  private TrailerVideoPlayerViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Binds by type only. The instance itself comes from whatever Dagger binding yields
     * TrailerVideoPlayerViewModel, such as TrailerVideoPlayerViewModel_Factory.
     */
    @Binds
    @IntoMap
    @StringKey("com.tortelio.app.ui.feature.trailer.TrailerVideoPlayerViewModel")
    public abstract ViewModel binds(TrailerVideoPlayerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tortelio.app.ui.feature.trailer.TrailerVideoPlayerViewModel";
    }
  }
}
