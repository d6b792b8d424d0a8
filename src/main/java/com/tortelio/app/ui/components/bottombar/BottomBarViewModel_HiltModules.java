/*
 * Hilt registration for BottomBarViewModel. BindsModule binds the view model into the ViewModel
 * map under its fully qualified class name, and KeyModule contributes the same name to a string
 * set. Renaming the class or package requires editing both literals together.
 */
package com.tortelio.app.ui.components.bottombar;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BottomBarViewModel_HiltModules {
  private BottomBarViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.tortelio.app.ui.components.bottombar.BottomBarViewModel")
    public abstract ViewModel binds(BottomBarViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tortelio.app.ui.components.bottombar.BottomBarViewModel";
    }
  }
}
