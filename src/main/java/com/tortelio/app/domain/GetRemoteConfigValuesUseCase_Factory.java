/*
 * Builds GetRemoteConfigValuesUseCase objects from a RemoteConfig provider. The provider is held
 * from construction and resolved once per get call, and newInstance then does the actual
 * construction.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.remoteconfig.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRemoteConfigValuesUseCase_Factory implements Factory<GetRemoteConfigValuesUseCase> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public GetRemoteConfigValuesUseCase_Factory(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public GetRemoteConfigValuesUseCase get() {
    // Returns a fresh use case on each call, holding whatever RemoteConfig the provider yields at
    // that moment.
    return newInstance(remoteConfigProvider.get());
  }

  public static GetRemoteConfigValuesUseCase_Factory create(
      Provider<RemoteConfig> remoteConfigProvider) {
    return new GetRemoteConfigValuesUseCase_Factory(remoteConfigProvider);
  }

  /**
   * Usable on its own when a RemoteConfig is already at hand.
   */
  public static GetRemoteConfigValuesUseCase newInstance(RemoteConfig remoteConfig) {
    return new GetRemoteConfigValuesUseCase(remoteConfig);
  }
}
