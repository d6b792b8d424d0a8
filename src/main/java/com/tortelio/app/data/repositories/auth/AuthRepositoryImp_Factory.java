/*
 * Builds AuthRepositoryImp from a FirebaseAuth and a UserDao. Both are fetched from providers when
 * get is called and passed to the constructor in that order.
 */
package com.tortelio.app.data.repositories.auth;

import com.google.firebase.auth.FirebaseAuth;
import com.tortelio.app.data.database.UserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepositoryImp_Factory implements Factory<AuthRepositoryImp> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<UserDao> userDaoProvider;

  public AuthRepositoryImp_Factory(Provider<FirebaseAuth> authProvider,
      Provider<UserDao> userDaoProvider) {
    this.authProvider = authProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public AuthRepositoryImp get() {
    // Both providers are resolved on every call, so each call yields a new AuthRepositoryImp.
    return newInstance(authProvider.get(), userDaoProvider.get());
  }

  public static AuthRepositoryImp_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<UserDao> userDaoProvider) {
    return new AuthRepositoryImp_Factory(authProvider, userDaoProvider);
  }

  /**
   * Takes ready values, so callers can build the repository without going through providers.
   */
  public static AuthRepositoryImp newInstance(FirebaseAuth auth, UserDao userDao) {
    return new AuthRepositoryImp(auth, userDao);
  }
}
