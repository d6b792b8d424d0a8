/*
 * Builds HomeViewModel instances for Dagger from seven Provider handles: the user flow, analytics
 * service, cached rails, rails, current user, current program and current ranking campaign. The
 * constructor only stores the handles, and the actual objects are resolved each time get() is
 * called. get() then passes them to newInstance, which calls the HomeViewModel constructor. create
 * is the static route wiring code uses to build the factory, and newInstance lets callers that
 * already hold the objects skip the Provider layer entirely.
 */
package com.tortelio.app.ui.feature.home;

import com.tortelio.app.data.repositories.events.AmplitudeService;
import com.tortelio.app.domain.GetCacheRailsUseCase;
import com.tortelio.app.domain.GetCurrentProgramUseCase;
import com.tortelio.app.domain.GetCurrentRankingCampaignUseCase;
import com.tortelio.app.domain.GetCurrentUserUseCase;
import com.tortelio.app.domain.GetRailsUseCase;
import com.tortelio.app.domain.UserFlowUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * The fields keep unresolved Provider handles. Constructing the factory therefore creates no use
   * case or service; that work is deferred until get() runs.
   */
  private final Provider<UserFlowUseCase> userFlowUseCaseProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<GetCacheRailsUseCase> getCacheRailsUseCaseProvider;

  private final Provider<GetRailsUseCase> getRailsUseCaseProvider;

  private final Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider;

  private final Provider<GetCurrentProgramUseCase> getCurrentProgramUseCaseProvider;

  private final Provider<GetCurrentRankingCampaignUseCase> getCurrentRankingCampaignUseCaseProvider;

  public HomeViewModel_Factory(Provider<UserFlowUseCase> userFlowUseCaseProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<GetCacheRailsUseCase> getCacheRailsUseCaseProvider,
      Provider<GetRailsUseCase> getRailsUseCaseProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<GetCurrentProgramUseCase> getCurrentProgramUseCaseProvider,
      Provider<GetCurrentRankingCampaignUseCase> getCurrentRankingCampaignUseCaseProvider) {
    this.userFlowUseCaseProvider = userFlowUseCaseProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.getCacheRailsUseCaseProvider = getCacheRailsUseCaseProvider;
    this.getRailsUseCaseProvider = getRailsUseCaseProvider;
    this.getCurrentUserUseCaseProvider = getCurrentUserUseCaseProvider;
    this.getCurrentProgramUseCaseProvider = getCurrentProgramUseCaseProvider;
    this.getCurrentRankingCampaignUseCaseProvider = getCurrentRankingCampaignUseCaseProvider;
  }

  @Override
  public HomeViewModel get() {
    return newInstance(userFlowUseCaseProvider.get(), amplitudeServiceProvider.get(), getCacheRailsUseCaseProvider.get(), getRailsUseCaseProvider.get(), getCurrentUserUseCaseProvider.get(), getCurrentProgramUseCaseProvider.get(), getCurrentRankingCampaignUseCaseProvider.get());
  }

  /**
   * This has the same effect as the constructor and keeps no cache. Two calls with the same
   * providers yield two separate factories.
   */
  public static HomeViewModel_Factory create(Provider<UserFlowUseCase> userFlowUseCaseProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<GetCacheRailsUseCase> getCacheRailsUseCaseProvider,
      Provider<GetRailsUseCase> getRailsUseCaseProvider,
      Provider<GetCurrentUserUseCase> getCurrentUserUseCaseProvider,
      Provider<GetCurrentProgramUseCase> getCurrentProgramUseCaseProvider,
      Provider<GetCurrentRankingCampaignUseCase> getCurrentRankingCampaignUseCaseProvider) {
    return new HomeViewModel_Factory(userFlowUseCaseProvider, amplitudeServiceProvider, getCacheRailsUseCaseProvider, getRailsUseCaseProvider, getCurrentUserUseCaseProvider, getCurrentProgramUseCaseProvider, getCurrentRankingCampaignUseCaseProvider);
  }

  /**
   * No Provider is involved here, so every argument must already be a ready object. The argument
   * order has to match the HomeViewModel constructor exactly.
   */
  public static HomeViewModel newInstance(UserFlowUseCase userFlowUseCase,
      AmplitudeService amplitudeService, GetCacheRailsUseCase getCacheRailsUseCase,
      GetRailsUseCase getRailsUseCase, GetCurrentUserUseCase getCurrentUserUseCase,
      GetCurrentProgramUseCase getCurrentProgramUseCase,
      GetCurrentRankingCampaignUseCase getCurrentRankingCampaignUseCase) {
    return new HomeViewModel(userFlowUseCase, amplitudeService, getCacheRailsUseCase, getRailsUseCase, getCurrentUserUseCase, getCurrentProgramUseCase, getCurrentRankingCampaignUseCase);
  }
}
