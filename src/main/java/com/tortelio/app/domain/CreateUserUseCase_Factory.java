/*
 * Assembles CreateUserUseCase from four dependencies. The constructor or create stores one
 * provider per dependency. get() asks each provider in turn for an instance and passes all four to
 * newInstance, which calls the CreateUserUseCase constructor. Nothing is cached here, so each
 * get() call produces a separate use case.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.analytics.CustomerTrackingService;
import com.tortelio.app.data.repositories.auth.AuthRepository;
import com.tortelio.app.data.repositories.chat.ChatTokenRepository;
import com.tortelio.app.data.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateUserUseCase_Factory implements Factory<CreateUserUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CustomerTrackingService> customerTrackingServiceProvider;

  private final Provider<ChatTokenRepository> chatTokenRepositoryProvider;

  public CreateUserUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CustomerTrackingService> customerTrackingServiceProvider,
      Provider<ChatTokenRepository> chatTokenRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.customerTrackingServiceProvider = customerTrackingServiceProvider;
    this.chatTokenRepositoryProvider = chatTokenRepositoryProvider;
  }

  @Override
  public CreateUserUseCase get() {
    // The providers are resolved left to right: auth, user, tracking, then chat token. This order
    // follows the parameter order of newInstance and of the constructor.
    return newInstance(authRepositoryProvider.get(), userRepositoryProvider.get(), customerTrackingServiceProvider.get(), chatTokenRepositoryProvider.get());
  }

  public static CreateUserUseCase_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CustomerTrackingService> customerTrackingServiceProvider,
      Provider<ChatTokenRepository> chatTokenRepositoryProvider) {
    return new CreateUserUseCase_Factory(authRepositoryProvider, userRepositoryProvider, customerTrackingServiceProvider, chatTokenRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the four objects build the use case directly, without going
   * through the providers.
   */
  public static CreateUserUseCase newInstance(AuthRepository authRepository,
      UserRepository userRepository, CustomerTrackingService customerTrackingService,
      ChatTokenRepository chatTokenRepository) {
    return new CreateUserUseCase(authRepository, userRepository, customerTrackingService, chatTokenRepository);
  }
}
