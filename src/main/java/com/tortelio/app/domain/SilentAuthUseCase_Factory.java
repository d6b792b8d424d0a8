/*
 * Supplies SilentAuthUseCase objects from five providers: the auth, user, Singular event,
 * chat-token and customer-tracking collaborators. The providers are stored once in final fields.
 * Every get() call resolves all five and hands them to newInstance, which calls the use case
 * constructor. It takes the same dependencies as the sign-in factory plus the event service, which
 * is placed third in the argument list.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.analytics.CustomerTrackingService;
import com.tortelio.app.data.repositories.auth.AuthRepository;
import com.tortelio.app.data.repositories.chat.ChatTokenRepository;
import com.tortelio.app.data.repositories.events.SingularEventService;
import com.tortelio.app.data.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SilentAuthUseCase_Factory implements Factory<SilentAuthUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * This is the only dependency absent from the sign-in factory. It sits between the user and
   * chat-token providers in every signature below.
   */
  private final Provider<SingularEventService> singularEventServiceProvider;

  private final Provider<ChatTokenRepository> chatTokenRepositoryProvider;

  private final Provider<CustomerTrackingService> customerTrackingServiceProvider;

  public SilentAuthUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SingularEventService> singularEventServiceProvider,
      Provider<ChatTokenRepository> chatTokenRepositoryProvider,
      Provider<CustomerTrackingService> customerTrackingServiceProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.singularEventServiceProvider = singularEventServiceProvider;
    this.chatTokenRepositoryProvider = chatTokenRepositoryProvider;
    this.customerTrackingServiceProvider = customerTrackingServiceProvider;
  }

  @Override
  public SilentAuthUseCase get() {
    // Resolves all five providers on each call, in constructor order, and returns a new
    // SilentAuthUseCase every time; this factory caches no instance.
    return newInstance(authRepositoryProvider.get(), userRepositoryProvider.get(), singularEventServiceProvider.get(), chatTokenRepositoryProvider.get(), customerTrackingServiceProvider.get());
  }

  public static SilentAuthUseCase_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SingularEventService> singularEventServiceProvider,
      Provider<ChatTokenRepository> chatTokenRepositoryProvider,
      Provider<CustomerTrackingService> customerTrackingServiceProvider) {
    return new SilentAuthUseCase_Factory(authRepositoryProvider, userRepositoryProvider, singularEventServiceProvider, chatTokenRepositoryProvider, customerTrackingServiceProvider);
  }

  /**
   * Static route for callers that already hold the five dependencies; it bypasses the providers
   * entirely.
   */
  public static SilentAuthUseCase newInstance(AuthRepository authRepository,
      UserRepository userRepository, SingularEventService singularEventService,
      ChatTokenRepository chatTokenRepository, CustomerTrackingService customerTrackingService) {
    return new SilentAuthUseCase(authRepository, userRepository, singularEventService, chatTokenRepository, customerTrackingService);
  }
}
