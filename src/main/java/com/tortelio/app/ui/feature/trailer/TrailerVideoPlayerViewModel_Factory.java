/*
 * Creates TrailerVideoPlayerViewModel objects from three use-case providers stored in fields. get
 * asks each provider for one value and passes the three to newInstance. newInstance calls the
 * constructor in a fixed order: current program, user flow, then lives flow. create wraps the
 * constructor for callers that hold providers. The view model needs no runtime arguments, so the
 * class implements Factory directly.
 */
package com.tortelio.app.ui.feature.trailer;

import com.tortelio.app.domain.GetCurrentProgramUseCase;
import com.tortelio.app.domain.LivesFlowUseCase;
import com.tortelio.app.domain.UserFlowUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrailerVideoPlayerViewModel_Factory implements Factory<TrailerVideoPlayerViewModel> {
  private final Provider<GetCurrentProgramUseCase> getCurrentProgramUseCaseProvider;

  private final Provider<UserFlowUseCase> userFlowUseCaseProvider;

  private final Provider<LivesFlowUseCase> livesFlowUseCaseProvider;

  public TrailerVideoPlayerViewModel_Factory(
      Provider<GetCurrentProgramUseCase> getCurrentProgramUseCaseProvider,
      Provider<UserFlowUseCase> userFlowUseCaseProvider,
      Provider<LivesFlowUseCase> livesFlowUseCaseProvider) {
    this.getCurrentProgramUseCaseProvider = getCurrentProgramUseCaseProvider;
    this.userFlowUseCaseProvider = userFlowUseCaseProvider;
    this.livesFlowUseCaseProvider = livesFlowUseCaseProvider;
  }

  @Override
  public TrailerVideoPlayerViewModel get() {
    // Every call builds a separate view model. Whether the use cases are shared between view
    // models depends on how each provider is scoped.
    return newInstance(getCurrentProgramUseCaseProvider.get(), userFlowUseCaseProvider.get(), livesFlowUseCaseProvider.get());
  }

  public static TrailerVideoPlayerViewModel_Factory create(
      Provider<GetCurrentProgramUseCase> getCurrentProgramUseCaseProvider,
      Provider<UserFlowUseCase> userFlowUseCaseProvider,
      Provider<LivesFlowUseCase> livesFlowUseCaseProvider) {
    return new TrailerVideoPlayerViewModel_Factory(getCurrentProgramUseCaseProvider, userFlowUseCaseProvider, livesFlowUseCaseProvider);
  }

  /**
   * Static path with no providers, for when the three use cases are already in hand. Each call
   * returns a new instance.
   */
  public static TrailerVideoPlayerViewModel newInstance(
      GetCurrentProgramUseCase getCurrentProgramUseCase, UserFlowUseCase userFlowUseCase,
      LivesFlowUseCase livesFlowUseCase) {
    return new TrailerVideoPlayerViewModel(getCurrentProgramUseCase, userFlowUseCase, livesFlowUseCase);
  }
}
