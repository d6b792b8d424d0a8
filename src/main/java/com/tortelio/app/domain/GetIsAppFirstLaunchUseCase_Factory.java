/*
 * Creates GetIsAppFirstLaunchUseCase objects. get() asks the provider for a SettingsRepository,
 * and newInstance passes it to the constructor, so each request produces a new use case.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.settings.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetIsAppFirstLaunchUseCase_Factory implements Factory<GetIsAppFirstLaunchUseCase> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public GetIsAppFirstLaunchUseCase_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public GetIsAppFirstLaunchUseCase get() {
    // The SettingsRepository is looked up at this point, not when the factory is built, so the
    // factory can exist before any repository is needed.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static GetIsAppFirstLaunchUseCase_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new GetIsAppFirstLaunchUseCase_Factory(settingsRepositoryProvider);
  }

  public static GetIsAppFirstLaunchUseCase newInstance(SettingsRepository settingsRepository) {
    return new GetIsAppFirstLaunchUseCase(settingsRepository);
  }
}
