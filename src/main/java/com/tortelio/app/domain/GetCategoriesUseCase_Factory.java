/*
 * Builds GetCategoriesUseCase from a CategoriesRepository and a ProgramsRepository. The two
 * providers are stored at construction and resolved in get(), categories first. The values pass
 * through newInstance to the constructor in that order, producing a new use case each time.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.categories.CategoriesRepository;
import com.tortelio.app.data.repositories.program.ProgramsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCategoriesUseCase_Factory implements Factory<GetCategoriesUseCase> {
  /**
   * This field is named categoryRepositoryProvider, while newInstance calls the same value
   * categoriesRepository; only position and type link the two.
   */
  private final Provider<CategoriesRepository> categoryRepositoryProvider;

  private final Provider<ProgramsRepository> programsRepositoryProvider;

  public GetCategoriesUseCase_Factory(Provider<CategoriesRepository> categoryRepositoryProvider,
      Provider<ProgramsRepository> programsRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.programsRepositoryProvider = programsRepositoryProvider;
  }

  @Override
  public GetCategoriesUseCase get() {
    return newInstance(categoryRepositoryProvider.get(), programsRepositoryProvider.get());
  }

  public static GetCategoriesUseCase_Factory create(
      Provider<CategoriesRepository> categoryRepositoryProvider,
      Provider<ProgramsRepository> programsRepositoryProvider) {
    return new GetCategoriesUseCase_Factory(categoryRepositoryProvider, programsRepositoryProvider);
  }

  /**
   * Direct construction when both repositories are already in hand.
   */
  public static GetCategoriesUseCase newInstance(CategoriesRepository categoriesRepository,
      ProgramsRepository programsRepository) {
    return new GetCategoriesUseCase(categoriesRepository, programsRepository);
  }
}
