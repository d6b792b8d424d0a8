/*
 * Supplies PermissionsServiceImpl objects to Dagger. The three providers are stored at
 * construction. Each call to get asks every provider for a value in a fixed order (context, I/O
 * coroutine scope, data store) and passes them to newInstance, which constructs a new service. The
 * static create and newInstance let callers build the factory or the service directly, without
 * first holding a factory instance.
 */
package com.tortelio.app.helper.permissions;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PermissionsServiceImpl_Factory implements Factory<PermissionsServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> ioCoroutineScopeProvider;

  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public PermissionsServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScope> ioCoroutineScopeProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.contextProvider = contextProvider;
    this.ioCoroutineScopeProvider = ioCoroutineScopeProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public PermissionsServiceImpl get() {
    // The providers are queried only here, not at construction, so whether two services share a
    // scope or data store depends on what those providers return.
    return newInstance(contextProvider.get(), ioCoroutineScopeProvider.get(), dataStoreProvider.get());
  }

  public static PermissionsServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineScope> ioCoroutineScopeProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new PermissionsServiceImpl_Factory(contextProvider, ioCoroutineScopeProvider, dataStoreProvider);
  }

  public static PermissionsServiceImpl newInstance(Context context,
      CoroutineScope ioCoroutineScope, DataStore<Preferences> dataStore) {
    return new PermissionsServiceImpl(context, ioCoroutineScope, dataStore);
  }
}
