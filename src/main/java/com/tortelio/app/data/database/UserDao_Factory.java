/*
 * Supplies UserDao objects to Dagger by reading a SharedPreferences from the provider given at
 * construction and passing it to the UserDao constructor.
 */
package com.tortelio.app.data.database;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDao_Factory implements Factory<UserDao> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserDao_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UserDao get() {
    // The provider is consulted on each call rather than once at construction, and a new UserDao
    // results every time.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static UserDao_Factory create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserDao_Factory(sharedPreferencesProvider);
  }

  public static UserDao newInstance(SharedPreferences sharedPreferences) {
    return new UserDao(sharedPreferences);
  }
}
