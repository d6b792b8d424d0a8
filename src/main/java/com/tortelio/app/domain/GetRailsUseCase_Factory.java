/*
 * Turns a RailRepository provider into GetRailsUseCase objects. get pulls a repository from the
 * provider, and newInstance wraps it in a new use case.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.rail.RailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRailsUseCase_Factory implements Factory<GetRailsUseCase> {
  private final Provider<RailRepository> railRepositoryProvider;

  public GetRailsUseCase_Factory(Provider<RailRepository> railRepositoryProvider) {
    this.railRepositoryProvider = railRepositoryProvider;
  }

  @Override
  public GetRailsUseCase get() {
    // Nothing is cached here, so each call returns a distinct use case object.
    return newInstance(railRepositoryProvider.get());
  }

  public static GetRailsUseCase_Factory create(Provider<RailRepository> railRepositoryProvider) {
    return new GetRailsUseCase_Factory(railRepositoryProvider);
  }

  /**
   * Lets callers that already hold a RailRepository build the use case directly, without the
   * provider.
   */
  public static GetRailsUseCase newInstance(RailRepository railRepository) {
    return new GetRailsUseCase(railRepository);
  }
}
