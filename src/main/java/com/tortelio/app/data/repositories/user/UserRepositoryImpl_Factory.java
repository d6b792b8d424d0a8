/*
 * Produces UserRepositoryImpl objects from four providers: a FirebaseStorage handle, a users data
 * source, a user DAO and a functions service. get() resolves them in that order and passes them to
 * newInstance, the only place the repository constructor is called. The constructor's parameter
 * list must therefore stay in step with both get() and newInstance.
 */
package com.tortelio.app.data.repositories.user;

import com.google.firebase.storage.FirebaseStorage;
import com.tortelio.app.data.dataSources.documentsDataSources.UsersDataSource;
import com.tortelio.app.data.database.UserDao;
import com.tortelio.app.data.repositories.functions.FunctionsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<FirebaseStorage> storageProvider;

  private final Provider<UsersDataSource> usersDataSourceProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<FunctionsService> functionsServiceProvider;

  public UserRepositoryImpl_Factory(Provider<FirebaseStorage> storageProvider,
      Provider<UsersDataSource> usersDataSourceProvider, Provider<UserDao> userDaoProvider,
      Provider<FunctionsService> functionsServiceProvider) {
    this.storageProvider = storageProvider;
    this.usersDataSourceProvider = usersDataSourceProvider;
    this.userDaoProvider = userDaoProvider;
    this.functionsServiceProvider = functionsServiceProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // Nothing is cached: each call asks every provider again and yields a distinct repository
    // instance.
    return newInstance(storageProvider.get(), usersDataSourceProvider.get(), userDaoProvider.get(), functionsServiceProvider.get());
  }

  /**
   * Returns a new factory, the same as calling the constructor with these providers.
   */
  public static UserRepositoryImpl_Factory create(Provider<FirebaseStorage> storageProvider,
      Provider<UsersDataSource> usersDataSourceProvider, Provider<UserDao> userDaoProvider,
      Provider<FunctionsService> functionsServiceProvider) {
    return new UserRepositoryImpl_Factory(storageProvider, usersDataSourceProvider, userDaoProvider, functionsServiceProvider);
  }

  public static UserRepositoryImpl newInstance(FirebaseStorage storage,
      UsersDataSource usersDataSource, UserDao userDao, FunctionsService functionsService) {
    return new UserRepositoryImpl(storage, usersDataSource, userDao, functionsService);
  }
}
