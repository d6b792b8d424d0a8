/*
 * Creates SearchViewModel objects for Dagger from three dependency providers held in fields. get
 * draws one value from each provider and passes them to newInstance, which calls the constructor
 * in the same order. create is a static wrapper over the constructor. The view model takes no
 * runtime arguments, so the class implements Factory<SearchViewModel> directly.
 */
package com.tortelio.app.ui.feature.search;

import com.tortelio.app.data.repositories.events.AmplitudeService;
import com.tortelio.app.domain.GetCategoriesUseCase;
import com.tortelio.app.domain.SearchMediasUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider;

  private final Provider<SearchMediasUseCase> searchMediasUseCaseProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  public SearchViewModel_Factory(Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider,
      Provider<SearchMediasUseCase> searchMediasUseCaseProvider,
      Provider<AmplitudeService> amplitudeServiceProvider) {
    this.getCategoriesUseCaseProvider = getCategoriesUseCaseProvider;
    this.searchMediasUseCaseProvider = searchMediasUseCaseProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
  }

  @Override
  public SearchViewModel get() {
    // Builds a new SearchViewModel on every call. Whether its dependencies are new or shared
    // follows each provider's own scope.
    return newInstance(getCategoriesUseCaseProvider.get(), searchMediasUseCaseProvider.get(), amplitudeServiceProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider,
      Provider<SearchMediasUseCase> searchMediasUseCaseProvider,
      Provider<AmplitudeService> amplitudeServiceProvider) {
    return new SearchViewModel_Factory(getCategoriesUseCaseProvider, searchMediasUseCaseProvider, amplitudeServiceProvider);
  }

  /**
   * Lets code that already holds the three dependencies build the view model without providers,
   * using the constructor's argument order.
   */
  public static SearchViewModel newInstance(GetCategoriesUseCase getCategoriesUseCase,
      SearchMediasUseCase searchMediasUseCase, AmplitudeService amplitudeService) {
    return new SearchViewModel(getCategoriesUseCase, searchMediasUseCase, amplitudeService);
  }
}
