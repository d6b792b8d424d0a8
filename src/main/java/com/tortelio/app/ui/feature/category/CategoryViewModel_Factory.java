/*
 * Builds CategoryViewModel instances for Dagger from two providers, one for
 * GetCategorieByIdUseCase and one for AmplitudeService. get pulls a value from each and hands them
 * to newInstance, which calls the view model constructor; create and newInstance are static entry
 * points that skip the constructor or the providers.
 */
package com.tortelio.app.ui.feature.category;

import com.tortelio.app.data.repositories.events.AmplitudeService;
import com.tortelio.app.domain.GetCategorieByIdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryViewModel_Factory implements Factory<CategoryViewModel> {
  /**
   * The field and parameter names spell the type differently from GetCategorieByIdUseCase; the
   * type is what Dagger matches on.
   */
  private final Provider<GetCategorieByIdUseCase> getCategoryByIdUseCaseProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  public CategoryViewModel_Factory(
      Provider<GetCategorieByIdUseCase> getCategoryByIdUseCaseProvider,
      Provider<AmplitudeService> amplitudeServiceProvider) {
    this.getCategoryByIdUseCaseProvider = getCategoryByIdUseCaseProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
  }

  @Override
  public CategoryViewModel get() {
    // Asks both providers once per call, in constructor order, then builds a new
    // CategoryViewModel.
    return newInstance(getCategoryByIdUseCaseProvider.get(), amplitudeServiceProvider.get());
  }

  public static CategoryViewModel_Factory create(
      Provider<GetCategorieByIdUseCase> getCategoryByIdUseCaseProvider,
      Provider<AmplitudeService> amplitudeServiceProvider) {
    return new CategoryViewModel_Factory(getCategoryByIdUseCaseProvider, amplitudeServiceProvider);
  }

  public static CategoryViewModel newInstance(GetCategorieByIdUseCase getCategoryByIdUseCase,
      AmplitudeService amplitudeService) {
    return new CategoryViewModel(getCategoryByIdUseCase, amplitudeService);
  }
}
