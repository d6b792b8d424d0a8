/*
 * Supplies SendPollChoiceUseCase objects built on a PollsRepository, the same repository type that
 * GetPollsUseCase_Factory uses. get resolves the stored provider, and newInstance constructs the
 * use case.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.polls.PollsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendPollChoiceUseCase_Factory implements Factory<SendPollChoiceUseCase> {
  private final Provider<PollsRepository> pollsRepositoryProvider;

  public SendPollChoiceUseCase_Factory(Provider<PollsRepository> pollsRepositoryProvider) {
    this.pollsRepositoryProvider = pollsRepositoryProvider;
  }

  @Override
  public SendPollChoiceUseCase get() {
    // Each call produces a separate use case. Whether it shares its PollsRepository with
    // GetPollsUseCase depends on the provider binding.
    return newInstance(pollsRepositoryProvider.get());
  }

  public static SendPollChoiceUseCase_Factory create(
      Provider<PollsRepository> pollsRepositoryProvider) {
    return new SendPollChoiceUseCase_Factory(pollsRepositoryProvider);
  }

  public static SendPollChoiceUseCase newInstance(PollsRepository pollsRepository) {
    return new SendPollChoiceUseCase(pollsRepository);
  }
}
