/*
 * Builds GetVoteTimerUseCase objects around a UserRepository. The provider stored at construction
 * is resolved inside get, and newInstance calls the constructor with the result.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVoteTimerUseCase_Factory implements Factory<GetVoteTimerUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public GetVoteTimerUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetVoteTimerUseCase get() {
    // Returns a new use case on every call rather than reusing one.
    return newInstance(userRepositoryProvider.get());
  }

  public static GetVoteTimerUseCase_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new GetVoteTimerUseCase_Factory(userRepositoryProvider);
  }

  /**
   * Lets a caller that has a UserRepository build the use case without a provider.
   */
  public static GetVoteTimerUseCase newInstance(UserRepository userRepository) {
    return new GetVoteTimerUseCase(userRepository);
  }
}
