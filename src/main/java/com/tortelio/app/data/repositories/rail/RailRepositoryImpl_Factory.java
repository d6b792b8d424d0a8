/*
 * Makes RailRepositoryImpl objects by taking a RailsDataSource from its single provider and
 * passing it to the repository constructor through newInstance.
 */
package com.tortelio.app.data.repositories.rail;

import com.tortelio.app.data.dataSources.documentsDataSources.RailsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RailRepositoryImpl_Factory implements Factory<RailRepositoryImpl> {
  private final Provider<RailsDataSource> railsDataSourceProvider;

  public RailRepositoryImpl_Factory(Provider<RailsDataSource> railsDataSourceProvider) {
    this.railsDataSourceProvider = railsDataSourceProvider;
  }

  @Override
  public RailRepositoryImpl get() {
    // The provider is consulted on each call, and each call constructs a new repository rather
    // than returning a stored one.
    return newInstance(railsDataSourceProvider.get());
  }

  public static RailRepositoryImpl_Factory create(
      Provider<RailsDataSource> railsDataSourceProvider) {
    return new RailRepositoryImpl_Factory(railsDataSourceProvider);
  }

  public static RailRepositoryImpl newInstance(RailsDataSource railsDataSource) {
    return new RailRepositoryImpl(railsDataSource);
  }
}
