/*
 * Supplies UpdateUserUseCase objects. The user repository and customer-tracking providers are
 * stored at construction and resolved on every get() call, and newInstance passes the two results
 * to the use case constructor.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.analytics.CustomerTrackingService;
import com.tortelio.app.data.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserUseCase_Factory implements Factory<UpdateUserUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CustomerTrackingService> customerTrackingServiceProvider;

  public UpdateUserUseCase_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<CustomerTrackingService> customerTrackingServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.customerTrackingServiceProvider = customerTrackingServiceProvider;
  }

  @Override
  public UpdateUserUseCase get() {
    // Builds a new UpdateUserUseCase per call; this factory holds no cached instance.
    return newInstance(userRepositoryProvider.get(), customerTrackingServiceProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same two providers.
   */
  public static UpdateUserUseCase_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<CustomerTrackingService> customerTrackingServiceProvider) {
    return new UpdateUserUseCase_Factory(userRepositoryProvider, customerTrackingServiceProvider);
  }

  public static UpdateUserUseCase newInstance(UserRepository userRepository,
      CustomerTrackingService customerTrackingService) {
    return new UpdateUserUseCase(userRepository, customerTrackingService);
  }
}
