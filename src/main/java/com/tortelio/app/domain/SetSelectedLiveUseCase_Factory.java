/*
 * Assembles SetSelectedLiveUseCase objects from four providers: a LivesRepository, a
 * ProgramsRepository, a GetCurrentProgramUseCase and a PreLoadDataUseCase. get resolves all four
 * and passes them to newInstance in constructor order. PreLoadDataUseCase needs six further
 * dependencies of its own, so resolving it can be the costliest step of each get call.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.lives.LivesRepository;
import com.tortelio.app.data.repositories.program.ProgramsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetSelectedLiveUseCase_Factory implements Factory<SetSelectedLiveUseCase> {
  private final Provider<LivesRepository> livesRepositoryProvider;

  private final Provider<ProgramsRepository> programsRepositoryProvider;

  /**
   * GetCurrentProgramUseCase is also a constructor input of PreLoadDataUseCase. A use case built
   * here can therefore reach it twice, once directly and once inside the preload use case, as the
   * same object or separate ones depending on the bindings.
   */
  private final Provider<GetCurrentProgramUseCase> getCurrentProgramUseCaseProvider;

  private final Provider<PreLoadDataUseCase> preLoadDataUseCaseProvider;

  public SetSelectedLiveUseCase_Factory(Provider<LivesRepository> livesRepositoryProvider,
      Provider<ProgramsRepository> programsRepositoryProvider,
      Provider<GetCurrentProgramUseCase> getCurrentProgramUseCaseProvider,
      Provider<PreLoadDataUseCase> preLoadDataUseCaseProvider) {
    this.livesRepositoryProvider = livesRepositoryProvider;
    this.programsRepositoryProvider = programsRepositoryProvider;
    this.getCurrentProgramUseCaseProvider = getCurrentProgramUseCaseProvider;
    this.preLoadDataUseCaseProvider = preLoadDataUseCaseProvider;
  }

  @Override
  public SetSelectedLiveUseCase get() {
    // The four providers are called left to right, so the PreLoadDataUseCase provider is resolved
    // last and only after the other three succeed.
    return newInstance(livesRepositoryProvider.get(), programsRepositoryProvider.get(), getCurrentProgramUseCaseProvider.get(), preLoadDataUseCaseProvider.get());
  }

  public static SetSelectedLiveUseCase_Factory create(
      Provider<LivesRepository> livesRepositoryProvider,
      Provider<ProgramsRepository> programsRepositoryProvider,
      Provider<GetCurrentProgramUseCase> getCurrentProgramUseCaseProvider,
      Provider<PreLoadDataUseCase> preLoadDataUseCaseProvider) {
    return new SetSelectedLiveUseCase_Factory(livesRepositoryProvider, programsRepositoryProvider, getCurrentProgramUseCaseProvider, preLoadDataUseCaseProvider);
  }

  public static SetSelectedLiveUseCase newInstance(LivesRepository livesRepository,
      ProgramsRepository programsRepository,
      GetCurrentProgramUseCase getCurrentProgramUseCase,
      PreLoadDataUseCase preLoadDataUseCase) {
    // Takes its parameters in the same order as the SetSelectedLiveUseCase constructor, the
    // factory constructor and create.
    return new SetSelectedLiveUseCase(livesRepository, programsRepository, getCurrentProgramUseCase, preLoadDataUseCase);
  }
}
