/*
 * Produces GetCategorieByIdUseCase objects from a CategoriesRepository. The provider is queried
 * inside get(), and newInstance passes the result to the constructor, so each call yields a
 * separate use case.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.categories.CategoriesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCategorieByIdUseCase_Factory implements Factory<GetCategorieByIdUseCase> {
  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  /**
   * Only stores the provider; no repository is obtained until get() runs.
   */
  public GetCategorieByIdUseCase_Factory(
      Provider<CategoriesRepository> categoriesRepositoryProvider) {
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
  }

  @Override
  public GetCategorieByIdUseCase get() {
    return newInstance(categoriesRepositoryProvider.get());
  }

  public static GetCategorieByIdUseCase_Factory create(
      Provider<CategoriesRepository> categoriesRepositoryProvider) {
    return new GetCategorieByIdUseCase_Factory(categoriesRepositoryProvider);
  }

  /**
   * Bypasses the provider when a CategoriesRepository is already available.
   */
  public static GetCategorieByIdUseCase newInstance(CategoriesRepository categoriesRepository) {
    return new GetCategorieByIdUseCase(categoriesRepository);
  }
}
