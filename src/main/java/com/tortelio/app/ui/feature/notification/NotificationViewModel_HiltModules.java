/*
 * Registers NotificationViewModel in two parts. BindsModule exposes the graph's
 * NotificationViewModel binding as a ViewModel map entry keyed by its fully qualified class name,
 * and KeyModule adds that same name to the string key set.
 */
package com.tortelio.app.ui.feature.notification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationViewModel_HiltModules {
  private NotificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds supplies no body: whatever NotificationViewModel binding the graph holds is reused and
     * typed as ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.tortelio.app.ui.feature.notification.NotificationViewModel")
    public abstract ViewModel binds(NotificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the StringKey above so the key set and map agree.
      return "com.tortelio.app.ui.feature.notification.NotificationViewModel";
    }
  }
}
