/*
 * Builds GetLiveUseCase objects. get() fetches a LivesRepository from the stored provider and
 * passes it through newInstance to the constructor, returning a new use case per call.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.lives.LivesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLiveUseCase_Factory implements Factory<GetLiveUseCase> {
  /**
   * This is the same repository type that the GetActiveLiveUseCase factory depends on.
   */
  private final Provider<LivesRepository> livesRepositoryProvider;

  public GetLiveUseCase_Factory(Provider<LivesRepository> livesRepositoryProvider) {
    this.livesRepositoryProvider = livesRepositoryProvider;
  }

  @Override
  public GetLiveUseCase get() {
    return newInstance(livesRepositoryProvider.get());
  }

  public static GetLiveUseCase_Factory create(Provider<LivesRepository> livesRepositoryProvider) {
    return new GetLiveUseCase_Factory(livesRepositoryProvider);
  }

  public static GetLiveUseCase newInstance(LivesRepository livesRepository) {
    return new GetLiveUseCase(livesRepository);
  }
}
