/*
 * Creates LivePollViewModel instances for Dagger from three Provider handles: the poll flow use
 * case, the poll choice sending use case and the analytics service. The constructor stores the
 * handles without resolving them. get() resolves all three at call time and forwards them to
 * newInstance, which calls the LivePollViewModel constructor. create is the static way to build
 * the factory, and newInstance serves callers that already hold the three objects.
 */
package com.tortelio.app.ui.feature.live;

import com.tortelio.app.data.repositories.events.AmplitudeService;
import com.tortelio.app.domain.GetPollFlowUseCase;
import com.tortelio.app.domain.SendPollChoiceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LivePollViewModel_Factory implements Factory<LivePollViewModel> {
  private final Provider<GetPollFlowUseCase> getPollFlowUseCaseProvider;

  private final Provider<SendPollChoiceUseCase> sendPollChoiceUseCaseProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  public LivePollViewModel_Factory(Provider<GetPollFlowUseCase> getPollFlowUseCaseProvider,
      Provider<SendPollChoiceUseCase> sendPollChoiceUseCaseProvider,
      Provider<AmplitudeService> amplitudeServiceProvider) {
    this.getPollFlowUseCaseProvider = getPollFlowUseCaseProvider;
    this.sendPollChoiceUseCaseProvider = sendPollChoiceUseCaseProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
  }

  @Override
  public LivePollViewModel get() {
    // The providers are queried left to right in parameter order, once per call. An exception from
    // one stops the rest, so no partially built view model can escape.
    return newInstance(getPollFlowUseCaseProvider.get(), sendPollChoiceUseCaseProvider.get(), amplitudeServiceProvider.get());
  }

  public static LivePollViewModel_Factory create(
      Provider<GetPollFlowUseCase> getPollFlowUseCaseProvider,
      Provider<SendPollChoiceUseCase> sendPollChoiceUseCaseProvider,
      Provider<AmplitudeService> amplitudeServiceProvider) {
    // Nothing is cached here, so each call returns a fresh factory around the given providers.
    return new LivePollViewModel_Factory(getPollFlowUseCaseProvider, sendPollChoiceUseCaseProvider, amplitudeServiceProvider);
  }

  public static LivePollViewModel newInstance(GetPollFlowUseCase getPollFlowUseCase,
      SendPollChoiceUseCase sendPollChoiceUseCase, AmplitudeService amplitudeService) {
    return new LivePollViewModel(getPollFlowUseCase, sendPollChoiceUseCase, amplitudeService);
  }
}
