/*
 * Assembles AdsBreakRepositoryImpl for Dagger from three collaborators: a PollsRepository, an
 * AdsBreakDataSource and a LivesRepository. get resolves each provider in that order and forwards
 * the results to newInstance, whose parameter order matches the constructor. The factory holds
 * only providers, so no dependency is resolved until get is called.
 */
package com.tortelio.app.data.repositories.adsBreak;

import com.tortelio.app.data.dataSources.documentsDataSources.AdsBreakDataSource;
import com.tortelio.app.data.repositories.lives.LivesRepository;
import com.tortelio.app.data.repositories.polls.PollsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsBreakRepositoryImpl_Factory implements Factory<AdsBreakRepositoryImpl> {
  private final Provider<PollsRepository> pollsRepositoryProvider;

  private final Provider<AdsBreakDataSource> adsBreakDataSourceProvider;

  private final Provider<LivesRepository> livesRepositoryProvider;

  public AdsBreakRepositoryImpl_Factory(Provider<PollsRepository> pollsRepositoryProvider,
      Provider<AdsBreakDataSource> adsBreakDataSourceProvider,
      Provider<LivesRepository> livesRepositoryProvider) {
    this.pollsRepositoryProvider = pollsRepositoryProvider;
    this.adsBreakDataSourceProvider = adsBreakDataSourceProvider;
    this.livesRepositoryProvider = livesRepositoryProvider;
  }

  @Override
  public AdsBreakRepositoryImpl get() {
    // Each call resolves all three providers and builds a separate repository instance, passing
    // the polls repository first, the ads break data source second and the lives repository third.
    return newInstance(pollsRepositoryProvider.get(), adsBreakDataSourceProvider.get(), livesRepositoryProvider.get());
  }

  public static AdsBreakRepositoryImpl_Factory create(
      Provider<PollsRepository> pollsRepositoryProvider,
      Provider<AdsBreakDataSource> adsBreakDataSourceProvider,
      Provider<LivesRepository> livesRepositoryProvider) {
    // The constructor and create take the providers in the same order in which get resolves them.
    return new AdsBreakRepositoryImpl_Factory(pollsRepositoryProvider, adsBreakDataSourceProvider, livesRepositoryProvider);
  }

  public static AdsBreakRepositoryImpl newInstance(PollsRepository pollsRepository,
      AdsBreakDataSource adsBreakDataSource, LivesRepository livesRepository) {
    return new AdsBreakRepositoryImpl(pollsRepository, adsBreakDataSource, livesRepository);
  }
}
