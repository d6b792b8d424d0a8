/*
 * Produces LikedMediaIdsDataSource objects for Dagger. get asks the coroutine scope provider first
 * and the Firestore provider second, then passes both to newInstance, which calls the constructor.
 */
package com.tortelio.app.data.dataSources.idsDataSources;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class LikedMediaIdsDataSource_Factory implements Factory<LikedMediaIdsDataSource> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<FirebaseFirestore> firestoreProvider;

  public LikedMediaIdsDataSource_Factory(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public LikedMediaIdsDataSource get() {
    return newInstance(coroutineScopeProvider.get(), firestoreProvider.get());
  }

  /**
   * create only stores the providers and resolves nothing until get is called, so building the
   * factory does not touch Firestore or the scope.
   */
  public static LikedMediaIdsDataSource_Factory create(
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    return new LikedMediaIdsDataSource_Factory(coroutineScopeProvider, firestoreProvider);
  }

  public static LikedMediaIdsDataSource newInstance(CoroutineScope coroutineScope,
      FirebaseFirestore firestore) {
    return new LikedMediaIdsDataSource(coroutineScope, firestore);
  }
}
