/*
 * Builds GetPollsUseCase objects on request. The constructor or create stores a PollsRepository
 * provider, and each get call asks that provider for a repository and hands it to newInstance,
 * which runs the use case constructor.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.polls.PollsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPollsUseCase_Factory implements Factory<GetPollsUseCase> {
  private final Provider<PollsRepository> pollsRepositoryProvider;

  public GetPollsUseCase_Factory(Provider<PollsRepository> pollsRepositoryProvider) {
    this.pollsRepositoryProvider = pollsRepositoryProvider;
  }

  @Override
  public GetPollsUseCase get() {
    // The repository is fetched here, when a use case is requested, and not when the factory is
    // built.
    return newInstance(pollsRepositoryProvider.get());
  }

  public static GetPollsUseCase_Factory create(
      Provider<PollsRepository> pollsRepositoryProvider) {
    return new GetPollsUseCase_Factory(pollsRepositoryProvider);
  }

  public static GetPollsUseCase newInstance(PollsRepository pollsRepository) {
    return new GetPollsUseCase(pollsRepository);
  }
}
