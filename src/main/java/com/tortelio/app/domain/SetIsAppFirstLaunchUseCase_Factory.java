/*
 * Builds SetIsAppFirstLaunchUseCase objects on request from a SettingsRepository provider held in
 * a final field. get asks the provider for the repository and leaves construction to newInstance.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.settings.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetIsAppFirstLaunchUseCase_Factory implements Factory<SetIsAppFirstLaunchUseCase> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SetIsAppFirstLaunchUseCase_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SetIsAppFirstLaunchUseCase get() {
    // Creates a new use case on each call, holding whatever SettingsRepository the provider
    // returns at that time.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static SetIsAppFirstLaunchUseCase_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SetIsAppFirstLaunchUseCase_Factory(settingsRepositoryProvider);
  }

  /**
   * Constructs the use case directly from a SettingsRepository, with no provider involved.
   */
  public static SetIsAppFirstLaunchUseCase newInstance(SettingsRepository settingsRepository) {
    return new SetIsAppFirstLaunchUseCase(settingsRepository);
  }
}
