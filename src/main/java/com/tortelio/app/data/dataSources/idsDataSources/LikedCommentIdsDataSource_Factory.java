/*
 * Builds LikedCommentIdsDataSource objects for Dagger. When get runs, it resolves a CoroutineScope
 * and a FirebaseFirestore from the stored providers and hands them to the constructor in that
 * order. The static create wraps providers in a factory, while newInstance skips providers and
 * takes ready values directly.
 */
package com.tortelio.app.data.dataSources.idsDataSources;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class LikedCommentIdsDataSource_Factory implements Factory<LikedCommentIdsDataSource> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<FirebaseFirestore> firestoreProvider;

  public LikedCommentIdsDataSource_Factory(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public LikedCommentIdsDataSource get() {
    // Both providers are resolved again on every call, so this factory caches no
    // LikedCommentIdsDataSource.
    return newInstance(coroutineScopeProvider.get(), firestoreProvider.get());
  }

  public static LikedCommentIdsDataSource_Factory create(
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    return new LikedCommentIdsDataSource_Factory(coroutineScopeProvider, firestoreProvider);
  }

  public static LikedCommentIdsDataSource newInstance(CoroutineScope coroutineScope,
      FirebaseFirestore firestore) {
    return new LikedCommentIdsDataSource(coroutineScope, firestore);
  }
}
