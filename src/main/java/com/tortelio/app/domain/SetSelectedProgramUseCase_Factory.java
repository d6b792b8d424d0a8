/*
 * Builds SetSelectedProgramUseCase objects from a ProgramsRepository provider. get resolves the
 * provider, and newInstance wraps the repository in a new use case. Several other factories in
 * this package take the same repository type.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.program.ProgramsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetSelectedProgramUseCase_Factory implements Factory<SetSelectedProgramUseCase> {
  private final Provider<ProgramsRepository> programsRepositoryProvider;

  public SetSelectedProgramUseCase_Factory(
      Provider<ProgramsRepository> programsRepositoryProvider) {
    this.programsRepositoryProvider = programsRepositoryProvider;
  }

  @Override
  public SetSelectedProgramUseCase get() {
    // Resolved on each request, and the factory keeps no use case between calls.
    return newInstance(programsRepositoryProvider.get());
  }

  public static SetSelectedProgramUseCase_Factory create(
      Provider<ProgramsRepository> programsRepositoryProvider) {
    return new SetSelectedProgramUseCase_Factory(programsRepositoryProvider);
  }

  /**
   * Usable directly with an existing ProgramsRepository.
   */
  public static SetSelectedProgramUseCase newInstance(ProgramsRepository programsRepository) {
    return new SetSelectedProgramUseCase(programsRepository);
  }
}
