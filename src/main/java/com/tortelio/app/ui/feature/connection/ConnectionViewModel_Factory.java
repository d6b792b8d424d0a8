/*
 * Builds ConnectionViewModel instances when part of the input is only known at call time. Five
 * dependencies come from stored providers, while startState is passed straight into get by the
 * caller. For that reason the class does not implement Dagger's Factory interface;
 * ConnectionViewModel_Factory_Impl wraps it and exposes get as ConnectionViewModel.Factory.create.
 * create and newInstance are static entry points that skip the constructor or the providers.
 */
package com.tortelio.app.ui.feature.connection;

import android.content.Context;

import com.tortelio.app.data.repositories.events.AmplitudeService;
import com.tortelio.app.domain.CheckEmailUseCase;
import com.tortelio.app.domain.CreateUserUseCase;
import com.tortelio.app.domain.ResetPasswordUseCase;
import com.tortelio.app.domain.SignInUseCase;

import javax.inject.Provider;

public final class ConnectionViewModel_Factory {
  private final Provider<CheckEmailUseCase> checkEmailUseCaseProvider;

  private final Provider<SignInUseCase> signInUseCaseProvider;

  private final Provider<CreateUserUseCase> createUserUseCaseProvider;

  private final Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  /**
   * Supplies the Context passed to the view model as its application parameter.
   */
  private final Provider<Context> applicationProvider;

  public ConnectionViewModel_Factory(Provider<CheckEmailUseCase> checkEmailUseCaseProvider,
      Provider<SignInUseCase> signInUseCaseProvider,
      Provider<CreateUserUseCase> createUserUseCaseProvider,
      Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<Context> applicationProvider) {
    this.checkEmailUseCaseProvider = checkEmailUseCaseProvider;
    this.signInUseCaseProvider = signInUseCaseProvider;
    this.createUserUseCaseProvider = createUserUseCaseProvider;
    this.resetPasswordUseCaseProvider = resetPasswordUseCaseProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * startState takes no provider and goes in fifth, between the reset-password use case and
   * AmplitudeService, matching the ConnectionViewModel constructor; each call asks every provider
   * once.
   */
  public ConnectionViewModel get(ConnectionViewModel.AuthState startState) {
    return newInstance(checkEmailUseCaseProvider.get(), signInUseCaseProvider.get(), createUserUseCaseProvider.get(), resetPasswordUseCaseProvider.get(), startState, amplitudeServiceProvider.get(), applicationProvider.get());
  }

  public static ConnectionViewModel_Factory create(
      Provider<CheckEmailUseCase> checkEmailUseCaseProvider,
      Provider<SignInUseCase> signInUseCaseProvider,
      Provider<CreateUserUseCase> createUserUseCaseProvider,
      Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<Context> applicationProvider) {
    return new ConnectionViewModel_Factory(checkEmailUseCaseProvider, signInUseCaseProvider, createUserUseCaseProvider, resetPasswordUseCaseProvider, amplitudeServiceProvider, applicationProvider);
  }

  /**
   * Parameter order mirrors the ConnectionViewModel constructor, with startState fifth; no checks
   * happen here, so nulls reach the view model unchanged.
   */
  public static ConnectionViewModel newInstance(CheckEmailUseCase checkEmailUseCase,
      SignInUseCase signInUseCase, CreateUserUseCase createUserUseCase,
      ResetPasswordUseCase resetPasswordUseCase, ConnectionViewModel.AuthState startState,
      AmplitudeService amplitudeService, Context application) {
    return new ConnectionViewModel(checkEmailUseCase, signInUseCase, createUserUseCase, resetPasswordUseCase, startState, amplitudeService, application);
  }
}
