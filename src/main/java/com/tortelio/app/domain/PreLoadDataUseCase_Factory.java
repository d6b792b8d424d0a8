/*
 * Assembles PreLoadDataUseCase objects from six providers: five yield other use cases of this
 * package and one yields a RailRepository. The constructor stores all six providers. get resolves
 * them and passes the results to newInstance, which calls the use case constructor with them in
 * the same order. The constructor, create and newInstance all take their arguments in one fixed
 * order, so reordering the parameters in one place needs matching changes in the others.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.rail.RailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreLoadDataUseCase_Factory implements Factory<PreLoadDataUseCase> {
  private final Provider<GetCurrentProgramUseCase> getCurrentProgramUseCaseProvider;

  private final Provider<SetCurrentProgramUseCase> setCurrentProgramUseCaseProvider;

  private final Provider<GetProgramsUseCase> getProgramsUseCaseProvider;

  private final Provider<GetRailsUseCase> getRailsUseCaseProvider;

  /**
   * This is the one direct repository dependency; the other five providers yield use cases.
   */
  private final Provider<RailRepository> railRepositoryProvider;

  private final Provider<SetProgramsUseCase> setProgramsUseCaseProvider;

  public PreLoadDataUseCase_Factory(Provider<GetCurrentProgramUseCase> getCurrentProgramUseCaseProvider,
      Provider<SetCurrentProgramUseCase> setCurrentProgramUseCaseProvider,
      Provider<GetProgramsUseCase> getProgramsUseCaseProvider,
      Provider<GetRailsUseCase> getRailsUseCaseProvider,
      Provider<RailRepository> railRepositoryProvider,
      Provider<SetProgramsUseCase> setProgramsUseCaseProvider) {
    this.getCurrentProgramUseCaseProvider = getCurrentProgramUseCaseProvider;
    this.setCurrentProgramUseCaseProvider = setCurrentProgramUseCaseProvider;
    this.getProgramsUseCaseProvider = getProgramsUseCaseProvider;
    this.getRailsUseCaseProvider = getRailsUseCaseProvider;
    this.railRepositoryProvider = railRepositoryProvider;
    this.setProgramsUseCaseProvider = setProgramsUseCaseProvider;
  }

  @Override
  public PreLoadDataUseCase get() {
    // Java evaluates these arguments left to right. The six providers are therefore called in the
    // listed order before the PreLoadDataUseCase constructor runs, and if one provider throws, the
    // later ones are never called.
    return newInstance(getCurrentProgramUseCaseProvider.get(), setCurrentProgramUseCaseProvider.get(), getProgramsUseCaseProvider.get(), getRailsUseCaseProvider.get(), railRepositoryProvider.get(), setProgramsUseCaseProvider.get());
  }

  public static PreLoadDataUseCase_Factory create(
      Provider<GetCurrentProgramUseCase> getCurrentProgramUseCaseProvider,
      Provider<SetCurrentProgramUseCase> setCurrentProgramUseCaseProvider,
      Provider<GetProgramsUseCase> getProgramsUseCaseProvider,
      Provider<GetRailsUseCase> getRailsUseCaseProvider,
      Provider<RailRepository> railRepositoryProvider,
      Provider<SetProgramsUseCase> setProgramsUseCaseProvider) {
    return new PreLoadDataUseCase_Factory(getCurrentProgramUseCaseProvider, setCurrentProgramUseCaseProvider, getProgramsUseCaseProvider, getRailsUseCaseProvider, railRepositoryProvider, setProgramsUseCaseProvider);
  }

  /**
   * Takes dependencies that are already built, so a caller can construct PreLoadDataUseCase
   * without any providers.
   */
  public static PreLoadDataUseCase newInstance(GetCurrentProgramUseCase getCurrentProgramUseCase,
      SetCurrentProgramUseCase setCurrentProgramUseCase, GetProgramsUseCase getProgramsUseCase,
      GetRailsUseCase getRailsUseCase, RailRepository railRepository,
      SetProgramsUseCase setProgramsUseCase) {
    return new PreLoadDataUseCase(getCurrentProgramUseCase, setCurrentProgramUseCase, getProgramsUseCase, getRailsUseCase, railRepository, setProgramsUseCase);
  }
}
