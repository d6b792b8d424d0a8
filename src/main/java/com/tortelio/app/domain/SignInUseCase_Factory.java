/*
 * Supplies SignInUseCase objects for dependency injection. The constructor stores four providers,
 * for the auth, user, chat-token and customer-tracking collaborators. Each get() call resolves all
 * four and passes them, in the use case constructor's order, through newInstance. create and
 * newInstance are static routes to the same two steps, one taking providers and one taking ready
 * dependencies.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.analytics.CustomerTrackingService;
import com.tortelio.app.data.repositories.auth.AuthRepository;
import com.tortelio.app.data.repositories.chat.ChatTokenRepository;
import com.tortelio.app.data.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInUseCase_Factory implements Factory<SignInUseCase> {
  /**
   * Providers are held rather than their values, so each dependency is resolved at every get()
   * call and not once at construction.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ChatTokenRepository> chatTokenRepositoryProvider;

  private final Provider<CustomerTrackingService> customerTrackingServiceProvider;

  public SignInUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChatTokenRepository> chatTokenRepositoryProvider,
      Provider<CustomerTrackingService> customerTrackingServiceProvider) {
    // There is no null check here, so a null provider fails with a NullPointerException only when
    // get() dereferences it.
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.chatTokenRepositoryProvider = chatTokenRepositoryProvider;
    this.customerTrackingServiceProvider = customerTrackingServiceProvider;
  }

  @Override
  public SignInUseCase get() {
    // Each call builds a fresh SignInUseCase. Whether the repositories inside are shared between
    // calls depends on what the providers return.
    return newInstance(authRepositoryProvider.get(), userRepositoryProvider.get(), chatTokenRepositoryProvider.get(), customerTrackingServiceProvider.get());
  }

  public static SignInUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChatTokenRepository> chatTokenRepositoryProvider,
      Provider<CustomerTrackingService> customerTrackingServiceProvider) {
    return new SignInUseCase_Factory(authRepositoryProvider, userRepositoryProvider, chatTokenRepositoryProvider, customerTrackingServiceProvider);
  }

  public static SignInUseCase newInstance(AuthRepository authRepository,
      UserRepository userRepository, ChatTokenRepository chatTokenRepository,
      CustomerTrackingService customerTrackingService) {
    return new SignInUseCase(authRepository, userRepository, chatTokenRepository, customerTrackingService);
  }
}
