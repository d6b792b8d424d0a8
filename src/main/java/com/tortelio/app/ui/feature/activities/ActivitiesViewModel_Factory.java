/*
 * Builds ActivitiesViewModel instances for Dagger. The factory keeps one provider for
 * GetAnnouncementsUseCase. Each get call asks that provider for a use case and passes it to
 * newInstance, which calls the view model constructor.
 */
package com.tortelio.app.ui.feature.activities;

import com.tortelio.app.domain.GetAnnouncementsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivitiesViewModel_Factory implements Factory<ActivitiesViewModel> {
  private final Provider<GetAnnouncementsUseCase> getAnnouncementsUseCaseProvider;

  public ActivitiesViewModel_Factory(
      Provider<GetAnnouncementsUseCase> getAnnouncementsUseCaseProvider) {
    this.getAnnouncementsUseCaseProvider = getAnnouncementsUseCaseProvider;
  }

  @Override
  public ActivitiesViewModel get() {
    return newInstance(getAnnouncementsUseCaseProvider.get());
  }

  public static ActivitiesViewModel_Factory create(
      Provider<GetAnnouncementsUseCase> getAnnouncementsUseCaseProvider) {
    return new ActivitiesViewModel_Factory(getAnnouncementsUseCaseProvider);
  }

  /**
   * Static path for callers that already hold a use case, skipping the provider; get goes through
   * it as well, so constructor changes need editing in one place.
   */
  public static ActivitiesViewModel newInstance(
      GetAnnouncementsUseCase getAnnouncementsUseCase) {
    return new ActivitiesViewModel(getAnnouncementsUseCase);
  }
}
