/*
 * Lets Dagger create SettingDao objects, each backed by the SharedPreferences that the stored
 * provider returns when get runs.
 */
package com.tortelio.app.data.database;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingDao_Factory implements Factory<SettingDao> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SettingDao_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SettingDao get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static SettingDao_Factory create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingDao_Factory(sharedPreferencesProvider);
  }

  /**
   * Needs no provider, so a caller that already holds a SharedPreferences can use it. It only
   * forwards the argument to the SettingDao constructor.
   */
  public static SettingDao newInstance(SharedPreferences sharedPreferences) {
    return new SettingDao(sharedPreferences);
  }
}
