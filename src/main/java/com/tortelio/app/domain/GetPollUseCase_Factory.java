/*
 * Creates GetPollUseCase objects. get() resolves a PollsRepository from the stored provider, and
 * newInstance forwards it to the constructor, so each request returns a new use case.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.polls.PollsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPollUseCase_Factory implements Factory<GetPollUseCase> {
  private final Provider<PollsRepository> pollsRepositoryProvider;

  public GetPollUseCase_Factory(Provider<PollsRepository> pollsRepositoryProvider) {
    this.pollsRepositoryProvider = pollsRepositoryProvider;
  }

  @Override
  public GetPollUseCase get() {
    return newInstance(pollsRepositoryProvider.get());
  }

  public static GetPollUseCase_Factory create(
      Provider<PollsRepository> pollsRepositoryProvider) {
    return new GetPollUseCase_Factory(pollsRepositoryProvider);
  }

  /**
   * Direct construction path for callers already holding a PollsRepository.
   */
  public static GetPollUseCase newInstance(PollsRepository pollsRepository) {
    return new GetPollUseCase(pollsRepository);
  }
}
