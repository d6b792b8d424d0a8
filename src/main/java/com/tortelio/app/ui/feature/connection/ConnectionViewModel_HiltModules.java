/*
 * Registers ConnectionViewModel with Dagger multibindings. Unlike the other view models,
 * BindsModule maps the class name to a ConnectionViewModel.Factory, typed as Object, rather than
 * to a ViewModel, since each instance needs an AuthState when it is built. KeyModule adds the same
 * name to a set of strings.
 */
package com.tortelio.app.ui.feature.connection;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConnectionViewModel_HiltModules {
  private ConnectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.tortelio.app.ui.feature.connection.ConnectionViewModel")
    public abstract Object bind(ConnectionViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tortelio.app.ui.feature.connection.ConnectionViewModel";
    }
  }
}
