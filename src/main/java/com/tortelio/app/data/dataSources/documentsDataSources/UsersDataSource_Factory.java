/*
 * Supplies UsersDataSource instances to Dagger by taking a CoroutineScope and a FirebaseFirestore
 * from their providers and passing them, in that order, to the UsersDataSource constructor. The
 * providers are stored at construction but are only asked for values when get runs.
 */
package com.tortelio.app.data.dataSources.documentsDataSources;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class UsersDataSource_Factory implements Factory<UsersDataSource> {
  private final Provider<CoroutineScope> ioCoroutineScopeProvider;

  private final Provider<FirebaseFirestore> firestoreProvider;

  public UsersDataSource_Factory(Provider<CoroutineScope> ioCoroutineScopeProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    this.ioCoroutineScopeProvider = ioCoroutineScopeProvider;
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public UsersDataSource get() {
    // Each call builds a new UsersDataSource. Whether the scope and Firestore objects are shared
    // between calls depends on what the providers return.
    return newInstance(ioCoroutineScopeProvider.get(), firestoreProvider.get());
  }

  public static UsersDataSource_Factory create(
      Provider<CoroutineScope> ioCoroutineScopeProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    return new UsersDataSource_Factory(ioCoroutineScopeProvider, firestoreProvider);
  }

  public static UsersDataSource newInstance(CoroutineScope ioCoroutineScope,
      FirebaseFirestore firestore) {
    return new UsersDataSource(ioCoroutineScope, firestore);
  }
}
