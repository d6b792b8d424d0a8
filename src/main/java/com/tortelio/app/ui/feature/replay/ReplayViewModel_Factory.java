/*
 * Builds ReplayViewModel instances from four injected services plus two values known only at call
 * time, a library id and a screen type. The four providers are stored in fields and are read only
 * when get runs. get takes one value from each provider and passes everything to newInstance,
 * which calls the ReplayViewModel constructor. Because get needs those two runtime arguments, the
 * class does not serve as a no-argument provider itself. ReplayViewModel_Factory_Impl wraps it to
 * act as ReplayViewModel.Factory.
 */
package com.tortelio.app.ui.feature.replay;

import com.tortelio.app.data.repositories.events.AmplitudeService;
import com.tortelio.app.data.repositories.events.SingularEventService;
import com.tortelio.app.domain.GetMediaUseCase;
import com.tortelio.app.domain.GetReplayMidrollUseCase;
import com.tortelio.app.ui.navigation.Screen;

import javax.inject.Provider;

public final class ReplayViewModel_Factory {
  private final Provider<GetMediaUseCase> getMediaUseCaseProvider;

  private final Provider<GetReplayMidrollUseCase> getReplayMirollUseCaseProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<SingularEventService> singularServiceProvider;

  public ReplayViewModel_Factory(Provider<GetMediaUseCase> getMediaUseCaseProvider,
      Provider<GetReplayMidrollUseCase> getReplayMirollUseCaseProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<SingularEventService> singularServiceProvider) {
    this.getMediaUseCaseProvider = getMediaUseCaseProvider;
    this.getReplayMirollUseCaseProvider = getReplayMirollUseCaseProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.singularServiceProvider = singularServiceProvider;
  }

  /**
   * Each call asks every provider for a value, so whether the services are shared or new per call
   * depends on how each provider is scoped. libraryId and replayType go third and fourth to match
   * the ReplayViewModel constructor.
   */
  public ReplayViewModel get(String libraryId, Screen replayType) {
    return newInstance(getMediaUseCaseProvider.get(), getReplayMirollUseCaseProvider.get(), libraryId, replayType, amplitudeServiceProvider.get(), singularServiceProvider.get());
  }

  /**
   * Static shortcut for the constructor. It keeps only the providers, so no dependency is resolved
   * until get is called.
   */
  public static ReplayViewModel_Factory create(
      Provider<GetMediaUseCase> getMediaUseCaseProvider,
      Provider<GetReplayMidrollUseCase> getReplayMirollUseCaseProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<SingularEventService> singularServiceProvider) {
    return new ReplayViewModel_Factory(getMediaUseCaseProvider, getReplayMirollUseCaseProvider, amplitudeServiceProvider, singularServiceProvider);
  }

  /**
   * Builds the view model directly from values that are already in hand, with no providers. The
   * argument order is the constructor's, so libraryId and replayType sit between the two use cases
   * and the two event services.
   */
  public static ReplayViewModel newInstance(GetMediaUseCase getMediaUseCase,
      GetReplayMidrollUseCase getReplayMidrollUseCase, String libraryId, Screen replayType,
      AmplitudeService amplitudeService, SingularEventService singularService) {
    return new ReplayViewModel(getMediaUseCase, getReplayMidrollUseCase, libraryId, replayType, amplitudeService, singularService);
  }
}
