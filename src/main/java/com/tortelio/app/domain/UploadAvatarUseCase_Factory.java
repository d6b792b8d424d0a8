/*
 * Supplies UploadAvatarUseCase objects by resolving one user repository provider on each get()
 * call and passing the result to the use case constructor through newInstance.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadAvatarUseCase_Factory implements Factory<UploadAvatarUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UploadAvatarUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UploadAvatarUseCase get() {
    // Resolves the provider on every call, so each returned use case gets whatever repository the
    // provider yields at that moment.
    return newInstance(userRepositoryProvider.get());
  }

  public static UploadAvatarUseCase_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new UploadAvatarUseCase_Factory(userRepositoryProvider);
  }

  public static UploadAvatarUseCase newInstance(UserRepository userRepository) {
    return new UploadAvatarUseCase(userRepository);
  }
}
