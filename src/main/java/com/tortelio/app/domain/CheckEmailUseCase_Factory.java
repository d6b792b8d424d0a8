/*
 * Builds CheckEmailUseCase objects for Dagger. get() pulls a UserRepository from the stored
 * provider and hands it to newInstance, which calls the constructor, so each get() call yields a
 * fresh use case.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckEmailUseCase_Factory implements Factory<CheckEmailUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public CheckEmailUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public CheckEmailUseCase get() {
    // The repository is fetched on every call, not when the factory is constructed.
    return newInstance(userRepositoryProvider.get());
  }

  public static CheckEmailUseCase_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new CheckEmailUseCase_Factory(userRepositoryProvider);
  }

  public static CheckEmailUseCase newInstance(UserRepository userRepository) {
    return new CheckEmailUseCase(userRepository);
  }
}
