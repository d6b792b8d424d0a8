/*
 * Builds BottomBarViewModel for Dagger from a single dependency, the active-live use case. The
 * provider is stored at construction and queried on each call to get, so every call constructs a
 * new view model. newInstance does the same from an object already in hand.
 */
package com.tortelio.app.ui.components.bottombar;

import com.tortelio.app.domain.GetActiveLiveUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomBarViewModel_Factory implements Factory<BottomBarViewModel> {
  private final Provider<GetActiveLiveUseCase> getActiveLiveUseCaseProvider;

  public BottomBarViewModel_Factory(
      Provider<GetActiveLiveUseCase> getActiveLiveUseCaseProvider) {
    this.getActiveLiveUseCaseProvider = getActiveLiveUseCaseProvider;
  }

  @Override
  public BottomBarViewModel get() {
    return newInstance(getActiveLiveUseCaseProvider.get());
  }

  public static BottomBarViewModel_Factory create(
      Provider<GetActiveLiveUseCase> getActiveLiveUseCaseProvider) {
    return new BottomBarViewModel_Factory(getActiveLiveUseCaseProvider);
  }

  public static BottomBarViewModel newInstance(GetActiveLiveUseCase getActiveLiveUseCase) {
    return new BottomBarViewModel(getActiveLiveUseCase);
  }
}
