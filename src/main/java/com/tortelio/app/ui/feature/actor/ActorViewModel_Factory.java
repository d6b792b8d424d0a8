package com.tortelio.app.ui.feature.actor;

import com.tortelio.app.data.repositories.events.AmplitudeService;
import com.tortelio.app.domain.GetActorByIdUseCase;
import com.tortelio.app.domain.GetCurrentRankingCampaignUseCase;
import com.tortelio.app.domain.GetUserUseCase;
import com.tortelio.app.domain.GetVoteTimerUseCase;
import com.tortelio.app.domain.SetVoteTimerUseCase;
import com.tortelio.app.domain.UserFlowUseCase;
import com.tortelio.app.domain.VoteRankingCampaignUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActorViewModel_Factory implements Factory<ActorViewModel> {
  /**
   * Providers are stored rather than values so each get call resolves its dependencies at that
   * moment; whether a call yields a new object or a shared one depends on how each binding is
   * scoped elsewhere.
   */
  private final Provider<GetActorByIdUseCase> getActorByIdUseCaseProvider;

  private final Provider<GetCurrentRankingCampaignUseCase> getCurrentRankingCampaignUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<VoteRankingCampaignUseCase> voteRankingCampaignUseCaseProvider;

  private final Provider<UserFlowUseCase> userFlowUseCaseProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<GetVoteTimerUseCase> getVoteTimerUseCaseProvider;

  private final Provider<SetVoteTimerUseCase> setVoteTimerUseCaseProvider;

  public ActorViewModel_Factory(Provider<GetActorByIdUseCase> getActorByIdUseCaseProvider,
      Provider<GetCurrentRankingCampaignUseCase> getCurrentRankingCampaignUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<VoteRankingCampaignUseCase> voteRankingCampaignUseCaseProvider,
      Provider<UserFlowUseCase> userFlowUseCaseProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<GetVoteTimerUseCase> getVoteTimerUseCaseProvider,
      Provider<SetVoteTimerUseCase> setVoteTimerUseCaseProvider) {
    this.getActorByIdUseCaseProvider = getActorByIdUseCaseProvider;
    this.getCurrentRankingCampaignUseCaseProvider = getCurrentRankingCampaignUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.voteRankingCampaignUseCaseProvider = voteRankingCampaignUseCaseProvider;
    this.userFlowUseCaseProvider = userFlowUseCaseProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.getVoteTimerUseCaseProvider = getVoteTimerUseCaseProvider;
    this.setVoteTimerUseCaseProvider = setVoteTimerUseCaseProvider;
  }

  /**
   * Argument order must match newInstance and the ActorViewModel constructor; all eight types
   * differ, so a swapped argument fails to compile, but adding or reordering a dependency means
   * editing the fields, both constructors, create and this call together.
   */
  @Override
  public ActorViewModel get() {
    return newInstance(getActorByIdUseCaseProvider.get(), getCurrentRankingCampaignUseCaseProvider.get(), getUserUseCaseProvider.get(), voteRankingCampaignUseCaseProvider.get(), userFlowUseCaseProvider.get(), amplitudeServiceProvider.get(), getVoteTimerUseCaseProvider.get(), setVoteTimerUseCaseProvider.get());
  }

  /**
   * Takes the same eight providers in the same order as the constructor and only forwards them.
   */
  public static ActorViewModel_Factory create(
      Provider<GetActorByIdUseCase> getActorByIdUseCaseProvider,
      Provider<GetCurrentRankingCampaignUseCase> getCurrentRankingCampaignUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<VoteRankingCampaignUseCase> voteRankingCampaignUseCaseProvider,
      Provider<UserFlowUseCase> userFlowUseCaseProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<GetVoteTimerUseCase> getVoteTimerUseCaseProvider,
      Provider<SetVoteTimerUseCase> setVoteTimerUseCaseProvider) {
    return new ActorViewModel_Factory(getActorByIdUseCaseProvider, getCurrentRankingCampaignUseCaseProvider, getUserUseCaseProvider, voteRankingCampaignUseCaseProvider, userFlowUseCaseProvider, amplitudeServiceProvider, getVoteTimerUseCaseProvider, setVoteTimerUseCaseProvider);
  }

  /**
   * Parameter order mirrors the ActorViewModel constructor one for one; no checks happen here, so
   * a null argument reaches the view model unchanged.
   */
  public static ActorViewModel newInstance(GetActorByIdUseCase getActorByIdUseCase,
      GetCurrentRankingCampaignUseCase getCurrentRankingCampaignUseCase,
      GetUserUseCase getUserUseCase, VoteRankingCampaignUseCase voteRankingCampaignUseCase,
      UserFlowUseCase userFlowUseCase, AmplitudeService amplitudeService,
      GetVoteTimerUseCase getVoteTimerUseCase, SetVoteTimerUseCase setVoteTimerUseCase) {
    return new ActorViewModel(getActorByIdUseCase, getCurrentRankingCampaignUseCase, getUserUseCase, voteRankingCampaignUseCase, userFlowUseCase, amplitudeService, getVoteTimerUseCase, setVoteTimerUseCase);
  }
}
