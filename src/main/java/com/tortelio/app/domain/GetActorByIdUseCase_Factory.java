/*
 * Builds GetActorByIdUseCase objects from a ContestantsRepository, which the provider yields
 * inside get() each time one is requested. newInstance then calls the constructor, so callers
 * receive a new use case per call.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.contestants.ContestantsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetActorByIdUseCase_Factory implements Factory<GetActorByIdUseCase> {
  private final Provider<ContestantsRepository> contestantsRepositoryProvider;

  public GetActorByIdUseCase_Factory(
      Provider<ContestantsRepository> contestantsRepositoryProvider) {
    this.contestantsRepositoryProvider = contestantsRepositoryProvider;
  }

  @Override
  public GetActorByIdUseCase get() {
    // Resolving the provider here delays obtaining the repository until a use case is actually
    // requested.
    return newInstance(contestantsRepositoryProvider.get());
  }

  public static GetActorByIdUseCase_Factory create(
      Provider<ContestantsRepository> contestantsRepositoryProvider) {
    return new GetActorByIdUseCase_Factory(contestantsRepositoryProvider);
  }

  public static GetActorByIdUseCase newInstance(ContestantsRepository contestantsRepository) {
    return new GetActorByIdUseCase(contestantsRepository);
  }
}
