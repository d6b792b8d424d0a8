/*
 * Constructs OHOAppViewModel for Dagger from six collaborators: a user-flow use case, two event
 * services, a media tracker, a remote-config use case and a remote-config source. The constructor
 * only stores the six providers, and nothing is fetched until get. Each get resolves every
 * provider once and passes the results to newInstance in constructor order. create is the static
 * way to obtain a factory, and newInstance builds a view model from objects already in hand, with
 * no providers involved.
 */
package com.tortelio.app.ui;

import com.tortelio.app.data.repositories.analytics.MediaTrackerService;
import com.tortelio.app.data.repositories.events.AmplitudeService;
import com.tortelio.app.data.repositories.events.SingularEventService;
import com.tortelio.app.data.repositories.remoteconfig.RemoteConfig;
import com.tortelio.app.domain.GetRemoteConfigValuesUseCase;
import com.tortelio.app.domain.UserFlowUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OHOAppViewModel_Factory implements Factory<OHOAppViewModel> {
  private final Provider<UserFlowUseCase> userFlowUseCaseProvider;

  private final Provider<SingularEventService> singularEventServiceProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<MediaTrackerService> mediaTrackerServiceProvider;

  private final Provider<GetRemoteConfigValuesUseCase> getRemoteConfigValuesUseCaseProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory is cheap and any
   * failure in a dependency surfaces only when get runs.
   */
  public OHOAppViewModel_Factory(Provider<UserFlowUseCase> userFlowUseCaseProvider,
      Provider<SingularEventService> singularEventServiceProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<MediaTrackerService> mediaTrackerServiceProvider,
      Provider<GetRemoteConfigValuesUseCase> getRemoteConfigValuesUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.userFlowUseCaseProvider = userFlowUseCaseProvider;
    this.singularEventServiceProvider = singularEventServiceProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.mediaTrackerServiceProvider = mediaTrackerServiceProvider;
    this.getRemoteConfigValuesUseCaseProvider = getRemoteConfigValuesUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public OHOAppViewModel get() {
    // All six providers are asked afresh on each call, so every get makes a new view model that
    // receives whatever instances the providers hand out at that moment.
    return newInstance(userFlowUseCaseProvider.get(), singularEventServiceProvider.get(), amplitudeServiceProvider.get(), mediaTrackerServiceProvider.get(), getRemoteConfigValuesUseCaseProvider.get(), remoteConfigProvider.get());
  }

  public static OHOAppViewModel_Factory create(
      Provider<UserFlowUseCase> userFlowUseCaseProvider,
      Provider<SingularEventService> singularEventServiceProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<MediaTrackerService> mediaTrackerServiceProvider,
      Provider<GetRemoteConfigValuesUseCase> getRemoteConfigValuesUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new OHOAppViewModel_Factory(userFlowUseCaseProvider, singularEventServiceProvider, amplitudeServiceProvider, mediaTrackerServiceProvider, getRemoteConfigValuesUseCaseProvider, remoteConfigProvider);
  }

  /**
   * The parameter order mirrors OHOAppViewModel's constructor. Adding a dependency there means
   * adding a field, a constructor parameter and a create parameter, plus an argument in get, each
   * in the same position.
   */
  public static OHOAppViewModel newInstance(UserFlowUseCase userFlowUseCase,
      SingularEventService singularEventService, AmplitudeService amplitudeService,
      MediaTrackerService mediaTrackerService,
      GetRemoteConfigValuesUseCase getRemoteConfigValuesUseCase, RemoteConfig remoteConfig) {
    return new OHOAppViewModel(userFlowUseCase, singularEventService, amplitudeService, mediaTrackerService, getRemoteConfigValuesUseCase, remoteConfig);
  }
}
