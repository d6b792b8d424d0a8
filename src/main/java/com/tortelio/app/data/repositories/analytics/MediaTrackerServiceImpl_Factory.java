/*
 * Supplies MediaTrackerServiceImpl to Dagger, built around the UserRepository that its provider
 * returns when get is called. create stores the provider, and newInstance builds directly from a
 * given repository.
 */
package com.tortelio.app.data.repositories.analytics;

import com.tortelio.app.data.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaTrackerServiceImpl_Factory implements Factory<MediaTrackerServiceImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  public MediaTrackerServiceImpl_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MediaTrackerServiceImpl get() {
    // A new MediaTrackerServiceImpl is made per call. Whether the UserRepository is shared depends
    // on the provider.
    return newInstance(userRepositoryProvider.get());
  }

  public static MediaTrackerServiceImpl_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new MediaTrackerServiceImpl_Factory(userRepositoryProvider);
  }

  public static MediaTrackerServiceImpl newInstance(UserRepository userRepository) {
    return new MediaTrackerServiceImpl(userRepository);
  }
}
