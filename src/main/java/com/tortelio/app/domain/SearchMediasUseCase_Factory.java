/*
 * Builds SearchMediasUseCase objects from three repository providers, for search, programs and
 * media, stored in final fields. get resolves all three and hands them to newInstance, which
 * forwards them unchanged to the use case constructor.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.media.MediaRepository;
import com.tortelio.app.data.repositories.program.ProgramsRepository;
import com.tortelio.app.data.repositories.search.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchMediasUseCase_Factory implements Factory<SearchMediasUseCase> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ProgramsRepository> programsRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  public SearchMediasUseCase_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<ProgramsRepository> programsRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.programsRepositoryProvider = programsRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public SearchMediasUseCase get() {
    // Java evaluates the three provider calls left to right, so each new use case gets its search,
    // programs and media repositories in that order. If one provider throws an exception, the
    // later ones are not called.
    return newInstance(searchRepositoryProvider.get(), programsRepositoryProvider.get(), mediaRepositoryProvider.get());
  }

  public static SearchMediasUseCase_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ProgramsRepository> programsRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    // Takes its parameters in exactly the same order as the constructor.
    return new SearchMediasUseCase_Factory(searchRepositoryProvider, programsRepositoryProvider, mediaRepositoryProvider);
  }

  /**
   * Entry point for callers that already hold all three repositories.
   */
  public static SearchMediasUseCase newInstance(SearchRepository searchRepository,
      ProgramsRepository programsRepository, MediaRepository mediaRepository) {
    return new SearchMediasUseCase(searchRepository, programsRepository, mediaRepository);
  }
}
