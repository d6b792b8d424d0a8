/*
 * Registers ProgramSelectionViewModel for Hilt: BindsModule puts it into a ViewModel map keyed by
 * its fully qualified class name, and KeyModule adds that same name to a string set.
 */
package com.tortelio.app.ui.feature.program;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProgramSelectionViewModel_HiltModules {
  private ProgramSelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Matches the string KeyModule returns, so the map key and the set entry stay paired.
     */
    @Binds
    @IntoMap
    @StringKey("com.tortelio.app.ui.feature.program.ProgramSelectionViewModel")
    public abstract ViewModel binds(ProgramSelectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tortelio.app.ui.feature.program.ProgramSelectionViewModel";
    }
  }
}
