/*
 * Supplies SingularEventServiceImpl instances to Dagger from an Android Context provider and a
 * GetCurrentUserUseCase provider. create stores both, and get resolves them in constructor order
 * and hands them to newInstance. Because providers are resolved lazily, neither the Context nor
 * the use case is requested before the service is needed.
 */
package com.tortelio.app.data.repositories.events;

import android.content.Context;

import com.tortelio.app.domain.GetCurrentUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingularEventServiceImpl_Factory implements Factory<SingularEventServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

  public SingularEventServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
  }

  @Override
  public SingularEventServiceImpl get() {
    // The Context passed in is whatever Context binding the graph supplies, since this factory
    // simply forwards the provider's result.
    return newInstance(contextProvider.get(), getCurrentUserUseCaseProvider.get());
  }

  public static SingularEventServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider) {
    return new SingularEventServiceImpl_Factory(contextProvider, getCurrentUserUseCaseProvider);
  }

  public static SingularEventServiceImpl newInstance(Context context,
      GetCurrentUserUseCase getCurrentUserUseCase) {
    return new SingularEventServiceImpl(context, getCurrentUserUseCase);
  }
}
