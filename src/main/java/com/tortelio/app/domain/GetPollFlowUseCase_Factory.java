/*
 * Supplies GetPollFlowUseCase objects. get() takes a PollsRepository from the provider, and
 * newInstance passes it to the constructor, producing a new use case on each call.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.polls.PollsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPollFlowUseCase_Factory implements Factory<GetPollFlowUseCase> {
  /**
   * The GetPollUseCase factory draws on the same PollsRepository type through its own provider.
   */
  private final Provider<PollsRepository> pollsRepositoryProvider;

  public GetPollFlowUseCase_Factory(Provider<PollsRepository> pollsRepositoryProvider) {
    this.pollsRepositoryProvider = pollsRepositoryProvider;
  }

  @Override
  public GetPollFlowUseCase get() {
    return newInstance(pollsRepositoryProvider.get());
  }

  public static GetPollFlowUseCase_Factory create(
      Provider<PollsRepository> pollsRepositoryProvider) {
    return new GetPollFlowUseCase_Factory(pollsRepositoryProvider);
  }

  public static GetPollFlowUseCase newInstance(PollsRepository pollsRepository) {
    return new GetPollFlowUseCase(pollsRepository);
  }
}
