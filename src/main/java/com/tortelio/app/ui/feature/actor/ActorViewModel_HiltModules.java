/*
 * Registers ActorViewModel with Dagger multibindings. BindsModule puts the view model into a
 * ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name to a
 * string set.
 */
package com.tortelio.app.ui.feature.actor;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ActorViewModel_HiltModules {
  private ActorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.tortelio.app.ui.feature.actor.ActorViewModel")
    public abstract ViewModel binds(ActorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay equal to the StringKey on BindsModule.binds so both entries name the same view
      // model.
      return "com.tortelio.app.ui.feature.actor.ActorViewModel";
    }
  }
}
