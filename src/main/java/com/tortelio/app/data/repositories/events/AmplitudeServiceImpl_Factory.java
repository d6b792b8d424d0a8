/*
 * Supplies AmplitudeServiceImpl instances to Dagger. create keeps a provider for a
 * UserFlowUseCase, and get resolves it and passes it to newInstance, which calls the service
 * constructor.
 */
package com.tortelio.app.data.repositories.events;

import com.tortelio.app.domain.UserFlowUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AmplitudeServiceImpl_Factory implements Factory<AmplitudeServiceImpl> {
  private final Provider<UserFlowUseCase> userFlowUseCaseProvider;

  public AmplitudeServiceImpl_Factory(Provider<UserFlowUseCase> userFlowUseCaseProvider) {
    this.userFlowUseCaseProvider = userFlowUseCaseProvider;
  }

  @Override
  public AmplitudeServiceImpl get() {
    // A new service object is built on every call. Sharing depends on the binding's scope.
    return newInstance(userFlowUseCaseProvider.get());
  }

  public static AmplitudeServiceImpl_Factory create(
      Provider<UserFlowUseCase> userFlowUseCaseProvider) {
    return new AmplitudeServiceImpl_Factory(userFlowUseCaseProvider);
  }

  public static AmplitudeServiceImpl newInstance(UserFlowUseCase userFlowUseCase) {
    return new AmplitudeServiceImpl(userFlowUseCase);
  }
}
