/*
 * Adapts a DatabaseModule provider method to Dagger's Factory interface: create wraps the module
 * and a context provider, and get resolves the context and passes both to the static
 * provideSharedPreference.
 */
package com.tortelio.app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the encrypted SharedPreferences from DatabaseModule, opened on the application context.
 * Every get() opens them anew; the component's DoubleCheck keeps the one instance.
 */
public final class DatabaseModule_ProvideSharedPreferenceFactory implements Factory<SharedPreferences> {
  private final DatabaseModule module;

  /**
   * Queried on every get(), so the context is resolved only when the preferences are requested.
   */
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideSharedPreferenceFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreference(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideSharedPreferenceFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideSharedPreferenceFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreference(DatabaseModule instance,
      Context context) {
    // Throws a NullPointerException when the module method returns null, since this binding is not
    // nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreference(context));
  }
}
