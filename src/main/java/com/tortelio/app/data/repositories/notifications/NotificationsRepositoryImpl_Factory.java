/*
 * Builds NotificationsRepositoryImpl objects from five providers: user and program repositories, a
 * preferences DataStore, a notifications data source and a coroutine scope. The constructor and
 * create() only store the providers, and no dependency is touched until get() runs. get() resolves
 * all five and hands them to newInstance, the single place that calls the repository constructor.
 * The factory keeps no state besides the providers.
 */
package com.tortelio.app.data.repositories.notifications;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.tortelio.app.data.dataSources.documentsDataSources.NotificationsDataSource;
import com.tortelio.app.data.repositories.program.ProgramsRepository;
import com.tortelio.app.data.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class NotificationsRepositoryImpl_Factory implements Factory<NotificationsRepositoryImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ProgramsRepository> programsRepositoryProvider;

  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<NotificationsDataSource> notificationsDataSourceProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public NotificationsRepositoryImpl_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ProgramsRepository> programsRepositoryProvider,
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<NotificationsDataSource> notificationsDataSourceProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.programsRepositoryProvider = programsRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.notificationsDataSourceProvider = notificationsDataSourceProvider;
    // None of the providers is checked for null here, so a null one fails with a
    // NullPointerException only when get() dereferences it.
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public NotificationsRepositoryImpl get() {
    // Java evaluates these arguments left to right, so the providers are asked in constructor
    // order, user repository first and coroutine scope last. Each call yields a new repository,
    // even if a provider hands back the same instance every time.
    return newInstance(userRepositoryProvider.get(), programsRepositoryProvider.get(), dataStoreProvider.get(), notificationsDataSourceProvider.get(), coroutineScopeProvider.get());
  }

  public static NotificationsRepositoryImpl_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProgramsRepository> programsRepositoryProvider,
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<NotificationsDataSource> notificationsDataSourceProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new NotificationsRepositoryImpl_Factory(userRepositoryProvider, programsRepositoryProvider, dataStoreProvider, notificationsDataSourceProvider, coroutineScopeProvider);
  }

  /**
   * Takes ready dependencies directly, for callers that already hold them instead of providers.
   */
  public static NotificationsRepositoryImpl newInstance(UserRepository userRepository,
      ProgramsRepository programsRepository, DataStore<Preferences> dataStore,
      NotificationsDataSource notificationsDataSource, CoroutineScope coroutineScope) {
    return new NotificationsRepositoryImpl(userRepository, programsRepository, dataStore, notificationsDataSource, coroutineScope);
  }
}
