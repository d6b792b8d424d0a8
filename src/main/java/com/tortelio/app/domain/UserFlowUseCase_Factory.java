/*
 * Supplies UserFlowUseCase objects. A single user repository provider, stored at construction, is
 * resolved on each get() call and handed to the use case constructor.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserFlowUseCase_Factory implements Factory<UserFlowUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UserFlowUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserFlowUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static UserFlowUseCase_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new UserFlowUseCase_Factory(userRepositoryProvider);
  }

  /**
   * Builds the use case directly from a repository already in hand, with no provider involved.
   */
  public static UserFlowUseCase newInstance(UserRepository userRepository) {
    return new UserFlowUseCase(userRepository);
  }
}
