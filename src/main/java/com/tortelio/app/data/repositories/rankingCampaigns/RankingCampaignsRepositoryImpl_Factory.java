/*
 * Supplies RankingCampaignsRepositoryImpl objects by resolving a RankingCampaignsDataSource and a
 * FunctionsService from stored providers. Both are passed, data source first, to the repository
 * constructor via newInstance. Only the providers are stored, so no dependency exists until get()
 * runs.
 */
package com.tortelio.app.data.repositories.rankingCampaigns;

import com.tortelio.app.data.dataSources.documentsDataSources.RankingCampaignsDataSource;
import com.tortelio.app.data.repositories.functions.FunctionsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RankingCampaignsRepositoryImpl_Factory implements Factory<RankingCampaignsRepositoryImpl> {
  private final Provider<RankingCampaignsDataSource> dataSourceProvider;

  private final Provider<FunctionsService> functionsServiceProvider;

  public RankingCampaignsRepositoryImpl_Factory(
      Provider<RankingCampaignsDataSource> dataSourceProvider,
      Provider<FunctionsService> functionsServiceProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.functionsServiceProvider = functionsServiceProvider;
  }

  @Override
  public RankingCampaignsRepositoryImpl get() {
    // Both providers are queried afresh on every call, and a new repository is returned each time;
    // a null provider surfaces here as a NullPointerException.
    return newInstance(dataSourceProvider.get(), functionsServiceProvider.get());
  }

  public static RankingCampaignsRepositoryImpl_Factory create(
      Provider<RankingCampaignsDataSource> dataSourceProvider,
      Provider<FunctionsService> functionsServiceProvider) {
    return new RankingCampaignsRepositoryImpl_Factory(dataSourceProvider, functionsServiceProvider);
  }

  public static RankingCampaignsRepositoryImpl newInstance(
      RankingCampaignsDataSource dataSource, FunctionsService functionsService) {
    return new RankingCampaignsRepositoryImpl(dataSource, functionsService);
  }
}
