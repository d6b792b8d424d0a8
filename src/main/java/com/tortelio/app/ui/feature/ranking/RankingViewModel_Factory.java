/*
 * Supplies RankingViewModel instances for Dagger. Three providers are stored when the factory is
 * built, and every get call resolves each of them and passes the results, in constructor order,
 * through newInstance to the RankingViewModel constructor. Nothing is resolved before get runs and
 * no view model is cached, so each call yields a new one.
 */
package com.tortelio.app.ui.feature.ranking;

import com.tortelio.app.domain.GetActorsUseCase;
import com.tortelio.app.domain.GetCurrentProgramUseCase;
import com.tortelio.app.domain.GetCurrentRankingCampaignUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RankingViewModel_Factory implements Factory<RankingViewModel> {
  private final Provider<GetCurrentProgramUseCase> getCurrentProgramUseCaseProvider;

  private final Provider<GetActorsUseCase> getActorsUseCaseProvider;

  private final Provider<GetCurrentRankingCampaignUseCase> getCurrentRankingCampaignUseCaseProvider;

  public RankingViewModel_Factory(
      Provider<GetCurrentProgramUseCase> getCurrentProgramUseCaseProvider,
      Provider<GetActorsUseCase> getActorsUseCaseProvider,
      Provider<GetCurrentRankingCampaignUseCase> getCurrentRankingCampaignUseCaseProvider) {
    this.getCurrentProgramUseCaseProvider = getCurrentProgramUseCaseProvider;
    this.getActorsUseCaseProvider = getActorsUseCaseProvider;
    this.getCurrentRankingCampaignUseCaseProvider = getCurrentRankingCampaignUseCaseProvider;
  }

  @Override
  public RankingViewModel get() {
    return newInstance(getCurrentProgramUseCaseProvider.get(), getActorsUseCaseProvider.get(), getCurrentRankingCampaignUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same providers in the same order.
   */
  public static RankingViewModel_Factory create(
      Provider<GetCurrentProgramUseCase> getCurrentProgramUseCaseProvider,
      Provider<GetActorsUseCase> getActorsUseCaseProvider,
      Provider<GetCurrentRankingCampaignUseCase> getCurrentRankingCampaignUseCaseProvider) {
    return new RankingViewModel_Factory(getCurrentProgramUseCaseProvider, getActorsUseCaseProvider, getCurrentRankingCampaignUseCaseProvider);
  }

  /**
   * Builds the view model from already-resolved use cases and skips the providers; a change to
   * RankingViewModel's constructor parameters has to be reflected here and in get.
   */
  public static RankingViewModel newInstance(GetCurrentProgramUseCase getCurrentProgramUseCase,
      GetActorsUseCase getActorsUseCase,
      GetCurrentRankingCampaignUseCase getCurrentRankingCampaignUseCase) {
    return new RankingViewModel(getCurrentProgramUseCase, getActorsUseCase, getCurrentRankingCampaignUseCase);
  }
}
