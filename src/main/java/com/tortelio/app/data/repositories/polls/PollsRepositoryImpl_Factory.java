/*
 * Produces PollsRepositoryImpl objects by drawing a user repository, a polls data source, a
 * poll-votes data source and a functions service from four stored providers. It feeds them, in
 * that order, to the repository constructor via newInstance. Providers stay unresolved until
 * get(), so building the factory creates none of its dependencies.
 */
package com.tortelio.app.data.repositories.polls;

import com.tortelio.app.data.dataSources.documentsDataSources.PollVotesDataSource;
import com.tortelio.app.data.dataSources.documentsDataSources.PollsDataSource;
import com.tortelio.app.data.repositories.functions.FunctionsService;
import com.tortelio.app.data.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PollsRepositoryImpl_Factory implements Factory<PollsRepositoryImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PollsDataSource> pollsDataSourceProvider;

  private final Provider<PollVotesDataSource> pollVotesDataSourceProvider;

  private final Provider<FunctionsService> functionsServiceProvider;

  public PollsRepositoryImpl_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PollsDataSource> pollsDataSourceProvider,
      Provider<PollVotesDataSource> pollVotesDataSourceProvider,
      Provider<FunctionsService> functionsServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.pollsDataSourceProvider = pollsDataSourceProvider;
    this.pollVotesDataSourceProvider = pollVotesDataSourceProvider;
    // The fields are final and set once here, so the providers a factory uses cannot change after
    // construction.
    this.functionsServiceProvider = functionsServiceProvider;
  }

  @Override
  public PollsRepositoryImpl get() {
    // Every call resolves all four providers again and constructs a separate repository; for
    // example, two calls give two distinct PollsRepositoryImpl objects.
    return newInstance(userRepositoryProvider.get(), pollsDataSourceProvider.get(), pollVotesDataSourceProvider.get(), functionsServiceProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same providers in the same order.
   */
  public static PollsRepositoryImpl_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PollsDataSource> pollsDataSourceProvider,
      Provider<PollVotesDataSource> pollVotesDataSourceProvider,
      Provider<FunctionsService> functionsServiceProvider) {
    return new PollsRepositoryImpl_Factory(userRepositoryProvider, pollsDataSourceProvider, pollVotesDataSourceProvider, functionsServiceProvider);
  }

  public static PollsRepositoryImpl newInstance(UserRepository userRepository,
      PollsDataSource pollsDataSource, PollVotesDataSource pollVotesDataSource,
      FunctionsService functionsService) {
    return new PollsRepositoryImpl(userRepository, pollsDataSource, pollVotesDataSource, functionsService);
  }
}
