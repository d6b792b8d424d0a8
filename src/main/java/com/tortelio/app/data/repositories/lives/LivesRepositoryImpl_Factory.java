/*
 * Supplies LivesRepositoryImpl instances to Dagger. create wraps a LivesDataSource provider, and
 * each get resolves it and passes the result to newInstance, which constructs the repository.
 */
package com.tortelio.app.data.repositories.lives;

import com.tortelio.app.data.dataSources.documentsDataSources.LivesDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LivesRepositoryImpl_Factory implements Factory<LivesRepositoryImpl> {
  private final Provider<LivesDataSource> livesDataSourceProvider;

  public LivesRepositoryImpl_Factory(Provider<LivesDataSource> livesDataSourceProvider) {
    this.livesDataSourceProvider = livesDataSourceProvider;
  }

  @Override
  public LivesRepositoryImpl get() {
    // The provider is consulted on every call, and a new repository results each time.
    return newInstance(livesDataSourceProvider.get());
  }

  public static LivesRepositoryImpl_Factory create(
      Provider<LivesDataSource> livesDataSourceProvider) {
    return new LivesRepositoryImpl_Factory(livesDataSourceProvider);
  }

  public static LivesRepositoryImpl newInstance(LivesDataSource livesDataSource) {
    return new LivesRepositoryImpl(livesDataSource);
  }
}
