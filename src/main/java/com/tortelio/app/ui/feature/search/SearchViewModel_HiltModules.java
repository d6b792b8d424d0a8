/*
 * Registers SearchViewModel for lookup by its fully qualified class name. KeyModule adds the name
 * to a string set, and BindsModule maps the same name to the view model, typed as ViewModel.
 */
package com.tortelio.app.ui.feature.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.tortelio.app.ui.feature.search.SearchViewModel")
    public abstract ViewModel binds(SearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tortelio.app.ui.feature.search.SearchViewModel";
    }
  }
}
