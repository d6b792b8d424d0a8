/*
 * Builds GetCacheRailsUseCase objects. get() takes a RailRepository from the provider, and
 * newInstance hands it to the constructor, so every call results in a new use case.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.rail.RailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCacheRailsUseCase_Factory implements Factory<GetCacheRailsUseCase> {
  private final Provider<RailRepository> railRepositoryProvider;

  public GetCacheRailsUseCase_Factory(Provider<RailRepository> railRepositoryProvider) {
    this.railRepositoryProvider = railRepositoryProvider;
  }

  @Override
  public GetCacheRailsUseCase get() {
    // The repository is requested anew on each call; whether the same one is shared depends on how
    // RailRepository is bound.
    return newInstance(railRepositoryProvider.get());
  }

  public static GetCacheRailsUseCase_Factory create(
      Provider<RailRepository> railRepositoryProvider) {
    return new GetCacheRailsUseCase_Factory(railRepositoryProvider);
  }

  public static GetCacheRailsUseCase newInstance(RailRepository railRepository) {
    return new GetCacheRailsUseCase(railRepository);
  }
}
