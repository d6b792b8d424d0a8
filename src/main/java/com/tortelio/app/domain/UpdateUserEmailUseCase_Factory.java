/*
 * Supplies UpdateUserEmailUseCase objects by keeping user and auth repository providers. On each
 * get() call it resolves both and passes them to the use case constructor through newInstance.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.auth.AuthRepository;
import com.tortelio.app.data.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserEmailUseCase_Factory implements Factory<UpdateUserEmailUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Stores the providers without resolving them, so building the factory never touches the
   * repositories.
   */
  public UpdateUserEmailUseCase_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public UpdateUserEmailUseCase get() {
    // The user repository comes first here, the reverse of the factories that also take auth. The
    // order follows the UpdateUserEmailUseCase constructor.
    return newInstance(userRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static UpdateUserEmailUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new UpdateUserEmailUseCase_Factory(userRepositoryProvider, authRepositoryProvider);
  }

  public static UpdateUserEmailUseCase newInstance(UserRepository userRepository,
      AuthRepository authRepository) {
    return new UpdateUserEmailUseCase(userRepository, authRepository);
  }
}
