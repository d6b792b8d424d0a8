/*
 * Builds SettingsRepositoryImpl objects by asking its stored SettingDao provider for a DAO and
 * handing it to the repository constructor through newInstance.
 */
package com.tortelio.app.data.repositories.settings;

import com.tortelio.app.data.database.SettingDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsRepositoryImpl_Factory implements Factory<SettingsRepositoryImpl> {
  private final Provider<SettingDao> settingDaoProvider;

  public SettingsRepositoryImpl_Factory(Provider<SettingDao> settingDaoProvider) {
    this.settingDaoProvider = settingDaoProvider;
  }

  @Override
  public SettingsRepositoryImpl get() {
    // The DAO is fetched on each call, and every call returns a newly constructed repository.
    return newInstance(settingDaoProvider.get());
  }

  public static SettingsRepositoryImpl_Factory create(Provider<SettingDao> settingDaoProvider) {
    return new SettingsRepositoryImpl_Factory(settingDaoProvider);
  }

  public static SettingsRepositoryImpl newInstance(SettingDao settingDao) {
    return new SettingsRepositoryImpl(settingDao);
  }
}
