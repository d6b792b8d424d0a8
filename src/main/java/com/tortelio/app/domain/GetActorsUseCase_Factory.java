/*
 * Supplies GetActorsUseCase objects from a ContestantsRepository. get() fetches the repository
 * from the provider and forwards it through newInstance to the constructor, yielding a new use
 * case on every call.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.contestants.ContestantsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetActorsUseCase_Factory implements Factory<GetActorsUseCase> {
  /**
   * The field is named actorRepositoryProvider but holds a ContestantsRepository provider; the
   * binding is matched by type, not by name.
   */
  private final Provider<ContestantsRepository> actorRepositoryProvider;

  public GetActorsUseCase_Factory(Provider<ContestantsRepository> actorRepositoryProvider) {
    this.actorRepositoryProvider = actorRepositoryProvider;
  }

  @Override
  public GetActorsUseCase get() {
    return newInstance(actorRepositoryProvider.get());
  }

  public static GetActorsUseCase_Factory create(
      Provider<ContestantsRepository> actorRepositoryProvider) {
    return new GetActorsUseCase_Factory(actorRepositoryProvider);
  }

  public static GetActorsUseCase newInstance(ContestantsRepository contestantsRepository) {
    return new GetActorsUseCase(contestantsRepository);
  }
}
