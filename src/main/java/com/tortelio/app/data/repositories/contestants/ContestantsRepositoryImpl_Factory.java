/*
 * Supplies ContestantsRepositoryImpl instances to Dagger. The repository's only dependency is an
 * actors data source, which create wraps in a stored provider. get resolves it and passes it to
 * newInstance for construction.
 */
package com.tortelio.app.data.repositories.contestants;

import com.tortelio.app.data.dataSources.documentsDataSources.ActorsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContestantsRepositoryImpl_Factory implements Factory<ContestantsRepositoryImpl> {
  private final Provider<ActorsDataSource> actorsDataSourceProvider;

  public ContestantsRepositoryImpl_Factory(Provider<ActorsDataSource> actorsDataSourceProvider) {
    this.actorsDataSourceProvider = actorsDataSourceProvider;
  }

  @Override
  public ContestantsRepositoryImpl get() {
    // Each call resolves the provider again and constructs a separate repository.
    return newInstance(actorsDataSourceProvider.get());
  }

  public static ContestantsRepositoryImpl_Factory create(
      Provider<ActorsDataSource> actorsDataSourceProvider) {
    return new ContestantsRepositoryImpl_Factory(actorsDataSourceProvider);
  }

  public static ContestantsRepositoryImpl newInstance(ActorsDataSource actorsDataSource) {
    return new ContestantsRepositoryImpl(actorsDataSource);
  }
}
