/*
 * Supplies CheckNicknameUseCase objects. get() queries the stored UserRepository provider and
 * passes the result through newInstance to the constructor, so every get() builds a new use case.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckNicknameUseCase_Factory implements Factory<CheckNicknameUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public CheckNicknameUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public CheckNicknameUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static CheckNicknameUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    // Has the same effect as calling the constructor, offered as a static entry point alongside
    // newInstance.
    return new CheckNicknameUseCase_Factory(userRepositoryProvider);
  }

  public static CheckNicknameUseCase newInstance(UserRepository userRepository) {
    return new CheckNicknameUseCase(userRepository);
  }
}
