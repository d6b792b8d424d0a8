/*
 * Registers ActivitiesViewModel with Dagger multibindings. BindsModule adds the view model to a
 * ViewModel map under its fully qualified class name, and KeyModule adds that same name to a set
 * of strings.
 */
package com.tortelio.app.ui.feature.activities;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ActivitiesViewModel_HiltModules {
  private ActivitiesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.tortelio.app.ui.feature.activities.ActivitiesViewModel")
    public abstract ViewModel binds(ActivitiesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same string as the StringKey on BindsModule.binds, so the set entry and the map entry name
      // one view model.
      return "com.tortelio.app.ui.feature.activities.ActivitiesViewModel";
    }
  }
}
