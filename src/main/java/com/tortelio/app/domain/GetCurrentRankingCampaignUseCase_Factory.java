/*
 * Builds GetCurrentRankingCampaignUseCase from a RankingCampaignsRepository and a
 * GetCurrentProgramUseCase. Both arrive as providers and are resolved inside get(), repository
 * first, then passed through newInstance to the constructor. The second dependency is itself a use
 * case, so each get() call here also resolves a GetCurrentProgramUseCase through its provider.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.rankingCampaigns.RankingCampaignsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCurrentRankingCampaignUseCase_Factory implements Factory<GetCurrentRankingCampaignUseCase> {
  private final Provider<RankingCampaignsRepository> rankinCampaignsRepositoryProvider;

  private final Provider<GetCurrentProgramUseCase> getCurrentProgramUseCaseProvider;

  public GetCurrentRankingCampaignUseCase_Factory(
      Provider<RankingCampaignsRepository> rankinCampaignsRepositoryProvider,
      Provider<GetCurrentProgramUseCase> getCurrentProgramUseCaseProvider) {
    this.rankinCampaignsRepositoryProvider = rankinCampaignsRepositoryProvider;
    this.getCurrentProgramUseCaseProvider = getCurrentProgramUseCaseProvider;
  }

  @Override
  public GetCurrentRankingCampaignUseCase get() {
    return newInstance(rankinCampaignsRepositoryProvider.get(), getCurrentProgramUseCaseProvider.get());
  }

  public static GetCurrentRankingCampaignUseCase_Factory create(
      Provider<RankingCampaignsRepository> rankinCampaignsRepositoryProvider,
      Provider<GetCurrentProgramUseCase> getCurrentProgramUseCaseProvider) {
    return new GetCurrentRankingCampaignUseCase_Factory(rankinCampaignsRepositoryProvider, getCurrentProgramUseCaseProvider);
  }

  /**
   * The second parameter is named gcpuc. It is passed unchanged as the constructor's second
   * argument.
   */
  public static GetCurrentRankingCampaignUseCase newInstance(
      RankingCampaignsRepository rankingCampaignsRepository, GetCurrentProgramUseCase gcpuc) {
    return new GetCurrentRankingCampaignUseCase(rankingCampaignsRepository, gcpuc);
  }
}
