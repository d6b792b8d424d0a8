/*
 * Builds OnBoardingViewModel from four dependencies: an avatar upload use case, a user update use
 * case and two event services. The constructor and create keep one Provider for each. get resolves
 * all four and passes them to newInstance, which calls the view model constructor directly.
 * Nothing is cached here, so every get produces a fresh view model.
 */
package com.tortelio.app.ui.feature.onboarding;

import com.tortelio.app.data.repositories.events.AmplitudeService;
import com.tortelio.app.data.repositories.events.SingularEventService;
import com.tortelio.app.domain.UpdateUserUseCase;
import com.tortelio.app.domain.UploadAvatarUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingViewModel_Factory implements Factory<OnBoardingViewModel> {
  private final Provider<UploadAvatarUseCase> uploadAvatarUseCaseProvider;

  private final Provider<UpdateUserUseCase> updateUserUseCaseProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<SingularEventService> singularServiceProvider;

  /**
   * Holding Providers rather than instances defers creating each dependency until get is called.
   */
  public OnBoardingViewModel_Factory(Provider<UploadAvatarUseCase> uploadAvatarUseCaseProvider,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<SingularEventService> singularServiceProvider) {
    this.uploadAvatarUseCaseProvider = uploadAvatarUseCaseProvider;
    this.updateUserUseCaseProvider = updateUserUseCaseProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.singularServiceProvider = singularServiceProvider;
  }

  @Override
  public OnBoardingViewModel get() {
    // Argument order is upload, update, then the two event services, matching newInstance. All
    // four types differ, so a misordering fails to compile.
    return newInstance(uploadAvatarUseCaseProvider.get(), updateUserUseCaseProvider.get(), amplitudeServiceProvider.get(), singularServiceProvider.get());
  }

  /**
   * Returns a new factory on each call; it is the static counterpart to the constructor.
   */
  public static OnBoardingViewModel_Factory create(
      Provider<UploadAvatarUseCase> uploadAvatarUseCaseProvider,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<SingularEventService> singularServiceProvider) {
    return new OnBoardingViewModel_Factory(uploadAvatarUseCaseProvider, updateUserUseCaseProvider, amplitudeServiceProvider, singularServiceProvider);
  }

  /**
   * Forwards the arguments unchanged and unchecked, so it can be used with hand-built
   * dependencies, for example in tests.
   */
  public static OnBoardingViewModel newInstance(UploadAvatarUseCase uploadAvatarUseCase,
      UpdateUserUseCase updateUserUseCase, AmplitudeService amplitudeService,
      SingularEventService singularService) {
    return new OnBoardingViewModel(uploadAvatarUseCase, updateUserUseCase, amplitudeService, singularService);
  }
}
