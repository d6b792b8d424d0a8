/*
 * Provides GetReplayMidrollUseCase objects backed by RemoteConfig. get fetches the config from the
 * stored provider and hands it to newInstance, which calls the use case constructor.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.remoteconfig.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetReplayMidrollUseCase_Factory implements Factory<GetReplayMidrollUseCase> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public GetReplayMidrollUseCase_Factory(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public GetReplayMidrollUseCase get() {
    // Resolving the provider here, rather than in the constructor, delays obtaining RemoteConfig
    // until a use case is needed.
    return newInstance(remoteConfigProvider.get());
  }

  public static GetReplayMidrollUseCase_Factory create(
      Provider<RemoteConfig> remoteConfigProvider) {
    return new GetReplayMidrollUseCase_Factory(remoteConfigProvider);
  }

  public static GetReplayMidrollUseCase newInstance(RemoteConfig remoteConfig) {
    return new GetReplayMidrollUseCase(remoteConfig);
  }
}
