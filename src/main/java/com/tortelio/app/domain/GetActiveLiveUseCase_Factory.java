/*
 * Creates GetActiveLiveUseCase objects. get() reads a LivesRepository from the stored provider and
 * passes it to newInstance, which calls the constructor, so a new use case results on every call.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.lives.LivesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetActiveLiveUseCase_Factory implements Factory<GetActiveLiveUseCase> {
  private final Provider<LivesRepository> livesRepositoryProvider;

  public GetActiveLiveUseCase_Factory(Provider<LivesRepository> livesRepositoryProvider) {
    this.livesRepositoryProvider = livesRepositoryProvider;
  }

  @Override
  public GetActiveLiveUseCase get() {
    return newInstance(livesRepositoryProvider.get());
  }

  public static GetActiveLiveUseCase_Factory create(
      Provider<LivesRepository> livesRepositoryProvider) {
    return new GetActiveLiveUseCase_Factory(livesRepositoryProvider);
  }

  /**
   * Usable without the factory when a LivesRepository is already at hand.
   */
  public static GetActiveLiveUseCase newInstance(LivesRepository livesRepository) {
    return new GetActiveLiveUseCase(livesRepository);
  }
}
