/*
 * Builds LiveViewModel instances that take two values known only at the call site, a live id and
 * the Screen to open first, alongside fourteen dependencies supplied through Provider handles.
 * Because of those call-time values, this class does not implement Dagger's Factory. Its get()
 * takes both values and resolves every provider, then passes all sixteen values to newInstance,
 * which calls the LiveViewModel constructor. LiveViewModel_Factory_Impl wraps an instance of this
 * class to serve LiveViewModel.Factory.create, so the id and page travel from that interface
 * through get() into the constructor.
 */
package com.tortelio.app.ui.feature.live;

import com.tortelio.app.data.repositories.events.AmplitudeService;
import com.tortelio.app.data.repositories.events.SingularEventService;
import com.tortelio.app.domain.GetActiveLiveUseCase;
import com.tortelio.app.domain.GetAdsBreakUseCase;
import com.tortelio.app.domain.GetLiveUseCase;
import com.tortelio.app.domain.GetPollFlowUseCase;
import com.tortelio.app.domain.GetPollUseCase;
import com.tortelio.app.domain.GetPollsUseCase;
import com.tortelio.app.domain.GetProgramsUseCase;
import com.tortelio.app.domain.GetSelectedLiveUseCase;
import com.tortelio.app.domain.GetSkipAdBufferingEventUseCase;
import com.tortelio.app.domain.SetSelectedLiveUseCase;
import com.tortelio.app.domain.UserFlowUseCase;
import com.tortelio.app.ui.navigation.Screen;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * A single instance can build any number of view models for different ids. The providers are
 * shared across all of those view models; only id and initialPage differ from one call to the
 * next.
 */
public final class LiveViewModel_Factory {
  /**
   * The coroutine scope is injected like any other dependency. The view model receives whatever
   * scope this Provider yields at construction time, not one created here.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<GetActiveLiveUseCase> getActiveLiveUseCaseProvider;

  private final Provider<GetLiveUseCase> getLiveUseCaseProvider;

  private final Provider<SetSelectedLiveUseCase> setSelectedLiveUseCaseProvider;

  /**
   * The name drops the UseCase suffix used elsewhere, but the type and its position line up with
   * the getSelectedLiveUseCase parameter of newInstance.
   */
  private final Provider<GetSelectedLiveUseCase> getSelectedLiveProvider;

  private final Provider<GetAdsBreakUseCase> adsBreakUseCaseProvider;

  private final Provider<GetPollsUseCase> getPollsUseCaseProvider;

  private final Provider<UserFlowUseCase> userFlowUseCaseProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<GetProgramsUseCase> getProgramsUseCaseProvider;

  private final Provider<GetPollFlowUseCase> getPollFlowUseCaseProvider;

  private final Provider<GetPollUseCase> getPollUseCaseProvider;

  private final Provider<GetSkipAdBufferingEventUseCase> skipAdBufferingEventUseCaseProvider;

  private final Provider<SingularEventService> singularEventServiceProvider;

  /**
   * All fourteen handles are stored exactly as given. Their order here, in create and in get must
   * agree, because several of them are passed by position into a long parameter list.
   */
  public LiveViewModel_Factory(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<GetActiveLiveUseCase> getActiveLiveUseCaseProvider,
      Provider<GetLiveUseCase> getLiveUseCaseProvider,
      Provider<SetSelectedLiveUseCase> setSelectedLiveUseCaseProvider,
      Provider<GetSelectedLiveUseCase> getSelectedLiveProvider,
      Provider<GetAdsBreakUseCase> adsBreakUseCaseProvider,
      Provider<GetPollsUseCase> getPollsUseCaseProvider,
      Provider<UserFlowUseCase> userFlowUseCaseProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<GetProgramsUseCase> getProgramsUseCaseProvider,
      Provider<GetPollFlowUseCase> getPollFlowUseCaseProvider,
      Provider<GetPollUseCase> getPollUseCaseProvider,
      Provider<GetSkipAdBufferingEventUseCase> skipAdBufferingEventUseCaseProvider,
      Provider<SingularEventService> singularEventServiceProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.getActiveLiveUseCaseProvider = getActiveLiveUseCaseProvider;
    this.getLiveUseCaseProvider = getLiveUseCaseProvider;
    this.setSelectedLiveUseCaseProvider = setSelectedLiveUseCaseProvider;
    this.getSelectedLiveProvider = getSelectedLiveProvider;
    this.adsBreakUseCaseProvider = adsBreakUseCaseProvider;
    this.getPollsUseCaseProvider = getPollsUseCaseProvider;
    this.userFlowUseCaseProvider = userFlowUseCaseProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.getProgramsUseCaseProvider = getProgramsUseCaseProvider;
    this.getPollFlowUseCaseProvider = getPollFlowUseCaseProvider;
    this.getPollUseCaseProvider = getPollUseCaseProvider;
    this.skipAdBufferingEventUseCaseProvider = skipAdBufferingEventUseCaseProvider;
    this.singularEventServiceProvider = singularEventServiceProvider;
  }

  /**
   * id and initialPage are passed through untouched, with no check for null or empty values. The
   * fourteen providers are then queried left to right, once each per call. If one throws, the
   * remaining providers are skipped and no view model is created. Repeated calls with different
   * ids reuse the same providers, and whether they also reuse the same use case objects depends on
   * how each Provider is bound.
   */
  public LiveViewModel get(String id, Screen initialPage) {
    return newInstance(id, initialPage, coroutineScopeProvider.get(), getActiveLiveUseCaseProvider.get(), getLiveUseCaseProvider.get(), setSelectedLiveUseCaseProvider.get(), getSelectedLiveProvider.get(), adsBreakUseCaseProvider.get(), getPollsUseCaseProvider.get(), userFlowUseCaseProvider.get(), amplitudeServiceProvider.get(), getProgramsUseCaseProvider.get(), getPollFlowUseCaseProvider.get(), getPollUseCaseProvider.get(), skipAdBufferingEventUseCaseProvider.get(), singularEventServiceProvider.get());
  }

  /**
   * This is equivalent to the constructor and keeps no cached factory, so two calls give two
   * independent factories over the same handles.
   */
  public static LiveViewModel_Factory create(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<GetActiveLiveUseCase> getActiveLiveUseCaseProvider,
      Provider<GetLiveUseCase> getLiveUseCaseProvider,
      Provider<SetSelectedLiveUseCase> setSelectedLiveUseCaseProvider,
      Provider<GetSelectedLiveUseCase> getSelectedLiveProvider,
      Provider<GetAdsBreakUseCase> adsBreakUseCaseProvider,
      Provider<GetPollsUseCase> getPollsUseCaseProvider,
      Provider<UserFlowUseCase> userFlowUseCaseProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<GetProgramsUseCase> getProgramsUseCaseProvider,
      Provider<GetPollFlowUseCase> getPollFlowUseCaseProvider,
      Provider<GetPollUseCase> getPollUseCaseProvider,
      Provider<GetSkipAdBufferingEventUseCase> skipAdBufferingEventUseCaseProvider,
      Provider<SingularEventService> singularEventServiceProvider) {
    return new LiveViewModel_Factory(coroutineScopeProvider, getActiveLiveUseCaseProvider, getLiveUseCaseProvider, setSelectedLiveUseCaseProvider, getSelectedLiveProvider, adsBreakUseCaseProvider, getPollsUseCaseProvider, userFlowUseCaseProvider, amplitudeServiceProvider, getProgramsUseCaseProvider, getPollFlowUseCaseProvider, getPollUseCaseProvider, skipAdBufferingEventUseCaseProvider, singularEventServiceProvider);
  }

  /**
   * The call-time values come first, followed by the resolved dependencies in the order
   * LiveViewModel expects. Swapping two arguments of the same type would compile without error and
   * silently miswire the view model.
   */
  public static LiveViewModel newInstance(String id, Screen initialPage,
      CoroutineScope coroutineScope, GetActiveLiveUseCase getActiveLiveUseCase,
      GetLiveUseCase getLiveUseCase, SetSelectedLiveUseCase setSelectedLiveUseCase,
      GetSelectedLiveUseCase getSelectedLiveUseCase, GetAdsBreakUseCase adsBreakUseCase,
      GetPollsUseCase getPollsUseCase, UserFlowUseCase userFlowUseCase,
      AmplitudeService amplitudeService, GetProgramsUseCase getProgramsUseCase,
      GetPollFlowUseCase getPollFlowUseCase, GetPollUseCase getPollUseCase,
      GetSkipAdBufferingEventUseCase skipAdBufferingEventUseCase,
      SingularEventService singularEventService) {
    return new LiveViewModel(id, initialPage, coroutineScope, getActiveLiveUseCase, getLiveUseCase, setSelectedLiveUseCase, getSelectedLiveUseCase, adsBreakUseCase, getPollsUseCase, userFlowUseCase, amplitudeService, getProgramsUseCase, getPollFlowUseCase, getPollUseCase, skipAdBufferingEventUseCase, singularEventService);
  }
}
