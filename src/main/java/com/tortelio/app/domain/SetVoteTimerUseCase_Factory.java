/*
 * Supplies SetVoteTimerUseCase objects over a UserRepository, the same dependency type that
 * GetVoteTimerUseCase_Factory uses. get resolves the stored provider, and newInstance calls the
 * constructor.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetVoteTimerUseCase_Factory implements Factory<SetVoteTimerUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SetVoteTimerUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SetVoteTimerUseCase get() {
    // Makes a fresh use case on each call. Whether the repository is shared depends on the
    // provider.
    return newInstance(userRepositoryProvider.get());
  }

  public static SetVoteTimerUseCase_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new SetVoteTimerUseCase_Factory(userRepositoryProvider);
  }

  public static SetVoteTimerUseCase newInstance(UserRepository userRepository) {
    return new SetVoteTimerUseCase(userRepository);
  }
}
