/*
 * Creates LivesFlowUseCase objects from a LivesRepository provider. get resolves the provider and
 * passes the repository to newInstance, which constructs the use case, so the factory never holds
 * a cached result.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.lives.LivesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LivesFlowUseCase_Factory implements Factory<LivesFlowUseCase> {
  private final Provider<LivesRepository> livesRepositoryProvider;

  public LivesFlowUseCase_Factory(Provider<LivesRepository> livesRepositoryProvider) {
    this.livesRepositoryProvider = livesRepositoryProvider;
  }

  @Override
  public LivesFlowUseCase get() {
    // The provider is resolved on each request, not when the factory is constructed.
    return newInstance(livesRepositoryProvider.get());
  }

  public static LivesFlowUseCase_Factory create(Provider<LivesRepository> livesRepositoryProvider) {
    return new LivesFlowUseCase_Factory(livesRepositoryProvider);
  }

  /**
   * Direct construction route when a LivesRepository is already available.
   */
  public static LivesFlowUseCase newInstance(LivesRepository livesRepository) {
    return new LivesFlowUseCase(livesRepository);
  }
}
