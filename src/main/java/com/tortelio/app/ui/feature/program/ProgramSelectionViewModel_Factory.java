/*
 * Supplies ProgramSelectionViewModel instances. The factory keeps providers for the two use cases,
 * and each get call resolves both and hands them to newInstance, which calls the constructor.
 * create mirrors the constructor, and newInstance can be called directly when the use cases are
 * already at hand.
 */
package com.tortelio.app.ui.feature.program;

import com.tortelio.app.domain.GetProgramsUseCase;
import com.tortelio.app.domain.SetCurrentProgramUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramSelectionViewModel_Factory implements Factory<ProgramSelectionViewModel> {
  private final Provider<GetProgramsUseCase> getProgramsUseCaseProvider;

  private final Provider<SetCurrentProgramUseCase> setCurrentProgramUseCaseProvider;

  public ProgramSelectionViewModel_Factory(
      Provider<GetProgramsUseCase> getProgramsUseCaseProvider,
      Provider<SetCurrentProgramUseCase> setCurrentProgramUseCaseProvider) {
    this.getProgramsUseCaseProvider = getProgramsUseCaseProvider;
    this.setCurrentProgramUseCaseProvider = setCurrentProgramUseCaseProvider;
  }

  @Override
  public ProgramSelectionViewModel get() {
    // Resolves both providers on every call, in constructor parameter order, so each call returns
    // a new view model.
    return newInstance(getProgramsUseCaseProvider.get(), setCurrentProgramUseCaseProvider.get());
  }

  public static ProgramSelectionViewModel_Factory create(
      Provider<GetProgramsUseCase> getProgramsUseCaseProvider,
      Provider<SetCurrentProgramUseCase> setCurrentProgramUseCaseProvider) {
    return new ProgramSelectionViewModel_Factory(getProgramsUseCaseProvider, setCurrentProgramUseCaseProvider);
  }

  /**
   * Single construction point; keep its argument order in step with the view model constructor.
   */
  public static ProgramSelectionViewModel newInstance(GetProgramsUseCase getProgramsUseCase,
      SetCurrentProgramUseCase setCurrentProgramUseCase) {
    return new ProgramSelectionViewModel(getProgramsUseCase, setCurrentProgramUseCase);
  }
}
