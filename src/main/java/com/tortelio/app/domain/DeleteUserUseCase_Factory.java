/*
 * Produces DeleteUserUseCase objects from an AuthRepository, a UserRepository and a
 * SilentAuthUseCase. Each is held as a provider and resolved only when get() runs. The three
 * values then pass through newInstance to the constructor, so one factory can hand out many
 * separate use cases.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.auth.AuthRepository;
import com.tortelio.app.data.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteUserUseCase_Factory implements Factory<DeleteUserUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * This dependency is a use case rather than a repository, so SilentAuthUseCase must itself be
   * obtainable from the graph.
   */
  private final Provider<SilentAuthUseCase> silentAuthUseCaseProvider;

  public DeleteUserUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SilentAuthUseCase> silentAuthUseCaseProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.silentAuthUseCaseProvider = silentAuthUseCaseProvider;
  }

  @Override
  public DeleteUserUseCase get() {
    return newInstance(authRepositoryProvider.get(), userRepositoryProvider.get(), silentAuthUseCaseProvider.get());
  }

  public static DeleteUserUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SilentAuthUseCase> silentAuthUseCaseProvider) {
    return new DeleteUserUseCase_Factory(authRepositoryProvider, userRepositoryProvider, silentAuthUseCaseProvider);
  }

  /**
   * The third parameter keeps the name sauc. It is passed straight through as the constructor's
   * third argument.
   */
  public static DeleteUserUseCase newInstance(AuthRepository authRepository,
      UserRepository userRepository, SilentAuthUseCase sauc) {
    return new DeleteUserUseCase(authRepository, userRepository, sauc);
  }
}
