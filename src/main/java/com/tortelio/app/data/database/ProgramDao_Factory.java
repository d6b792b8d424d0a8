/*
 * Builds a ProgramDao from the SharedPreferences its provider returns each time get is called.
 * create wraps a provider in this factory, and newInstance constructs directly from a given
 * SharedPreferences.
 */
package com.tortelio.app.data.database;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramDao_Factory implements Factory<ProgramDao> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ProgramDao_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ProgramDao get() {
    // Every call returns a new ProgramDao, even when the provider hands back the same
    // SharedPreferences.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static ProgramDao_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ProgramDao_Factory(sharedPreferencesProvider);
  }

  public static ProgramDao newInstance(SharedPreferences sharedPreferences) {
    return new ProgramDao(sharedPreferences);
  }
}
