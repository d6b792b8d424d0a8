/*
 * Produces GetSkipAdBufferingEventUseCase objects from a RemoteConfig provider kept in a final
 * field. get resolves the provider and delegates to newInstance, and create is a static shortcut
 * for the constructor.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.remoteconfig.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSkipAdBufferingEventUseCase_Factory implements Factory<GetSkipAdBufferingEventUseCase> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public GetSkipAdBufferingEventUseCase_Factory(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public GetSkipAdBufferingEventUseCase get() {
    // RemoteConfig is requested on every call, so two use cases may hold the same config or
    // different ones, depending on the provider.
    return newInstance(remoteConfigProvider.get());
  }

  public static GetSkipAdBufferingEventUseCase_Factory create(
      Provider<RemoteConfig> remoteConfigProvider) {
    return new GetSkipAdBufferingEventUseCase_Factory(remoteConfigProvider);
  }

  /**
   * Skips providers entirely when a RemoteConfig is passed in directly.
   */
  public static GetSkipAdBufferingEventUseCase newInstance(RemoteConfig remoteConfig) {
    return new GetSkipAdBufferingEventUseCase(remoteConfig);
  }
}
