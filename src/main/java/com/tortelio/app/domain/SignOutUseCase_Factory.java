/*
 * Supplies SignOutUseCase objects from four providers: auth, user, customer tracking and the
 * Stream ChatClient. The providers are kept from construction and resolved on every get() call.
 * The results go to newInstance, which calls the use case constructor directly. create wraps the
 * constructor for callers that hold providers, and newInstance serves callers that already hold
 * the dependencies.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.analytics.CustomerTrackingService;
import com.tortelio.app.data.repositories.auth.AuthRepository;
import com.tortelio.app.data.repositories.user.UserRepository;

import dagger.internal.Factory;

import io.getstream.chat.android.client.ChatClient;

import javax.inject.Provider;

public final class SignOutUseCase_Factory implements Factory<SignOutUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CustomerTrackingService> customerTrackingServiceProvider;

  private final Provider<ChatClient> chatClientProvider;

  public SignOutUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CustomerTrackingService> customerTrackingServiceProvider,
      Provider<ChatClient> chatClientProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.customerTrackingServiceProvider = customerTrackingServiceProvider;
    this.chatClientProvider = chatClientProvider;
  }

  @Override
  public SignOutUseCase get() {
    // Providers are resolved left to right, with customer tracking before the chat client, unlike
    // the sign-in factory's order. The order must follow the SignOutUseCase constructor.
    return newInstance(authRepositoryProvider.get(), userRepositoryProvider.get(), customerTrackingServiceProvider.get(), chatClientProvider.get());
  }

  public static SignOutUseCase_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CustomerTrackingService> customerTrackingServiceProvider,
      Provider<ChatClient> chatClientProvider) {
    return new SignOutUseCase_Factory(authRepositoryProvider, userRepositoryProvider, customerTrackingServiceProvider, chatClientProvider);
  }

  /**
   * All four parameter types differ, so passing them in the wrong order fails to compile rather
   * than silently mixing up dependencies.
   */
  public static SignOutUseCase newInstance(AuthRepository authRepository,
      UserRepository userRepository, CustomerTrackingService customerTrackingService,
      ChatClient chatClient) {
    return new SignOutUseCase(authRepository, userRepository, customerTrackingService, chatClient);
  }
}
