/*
 * Supplies ChatTokenRepositoryImpl instances to Dagger. create wraps a functions-service provider
 * and a UserDao provider. Each get resolves both and passes them to newInstance, which calls the
 * constructor.
 */
package com.tortelio.app.data.repositories.chat;

import com.tortelio.app.data.database.UserDao;
import com.tortelio.app.data.repositories.functions.FunctionsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatTokenRepositoryImpl_Factory implements Factory<ChatTokenRepositoryImpl> {
  private final Provider<FunctionsService> functionsServiceProvider;

  private final Provider<UserDao> userDaoProvider;

  public ChatTokenRepositoryImpl_Factory(Provider<FunctionsService> functionsServiceProvider,
      Provider<UserDao> userDaoProvider) {
    this.functionsServiceProvider = functionsServiceProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public ChatTokenRepositoryImpl get() {
    // The functions service is resolved before the DAO, matching constructor order, and each call
    // returns a new repository object.
    return newInstance(functionsServiceProvider.get(), userDaoProvider.get());
  }

  public static ChatTokenRepositoryImpl_Factory create(
      Provider<FunctionsService> functionsServiceProvider, Provider<UserDao> userDaoProvider) {
    return new ChatTokenRepositoryImpl_Factory(functionsServiceProvider, userDaoProvider);
  }

  /**
   * Can be called directly with ready-made dependencies, bypassing the providers entirely.
   */
  public static ChatTokenRepositoryImpl newInstance(FunctionsService functionsService,
      UserDao userDao) {
    return new ChatTokenRepositoryImpl(functionsService, userDao);
  }
}
