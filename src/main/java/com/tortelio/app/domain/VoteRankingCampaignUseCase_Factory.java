/*
 * Supplies VoteRankingCampaignUseCase objects from one ranking-campaigns repository provider,
 * which is resolved on every get() call and passed to the use case constructor through
 * newInstance.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.rankingCampaigns.RankingCampaignsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoteRankingCampaignUseCase_Factory implements Factory<VoteRankingCampaignUseCase> {
  /**
   * Held unresolved so the repository is fetched only when get() runs, not when the factory is
   * built.
   */
  private final Provider<RankingCampaignsRepository> rankingCampaignRepositoryProvider;

  public VoteRankingCampaignUseCase_Factory(
      Provider<RankingCampaignsRepository> rankingCampaignRepositoryProvider) {
    this.rankingCampaignRepositoryProvider = rankingCampaignRepositoryProvider;
  }

  @Override
  public VoteRankingCampaignUseCase get() {
    // Each call returns a fresh use case; nothing is memoized here.
    return newInstance(rankingCampaignRepositoryProvider.get());
  }

  public static VoteRankingCampaignUseCase_Factory create(
      Provider<RankingCampaignsRepository> rankingCampaignRepositoryProvider) {
    return new VoteRankingCampaignUseCase_Factory(rankingCampaignRepositoryProvider);
  }

  public static VoteRankingCampaignUseCase newInstance(
      RankingCampaignsRepository rankingCampaignRepository) {
    return new VoteRankingCampaignUseCase(rankingCampaignRepository);
  }
}
