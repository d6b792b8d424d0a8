/*
 * Creates SetProgramsUseCase objects, one of the inputs that PreLoadDataUseCase takes. The stored
 * ProgramsRepository provider is resolved in get, and the result is passed to newInstance.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.program.ProgramsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetProgramsUseCase_Factory implements Factory<SetProgramsUseCase> {
  private final Provider<ProgramsRepository> programsRepositoryProvider;

  public SetProgramsUseCase_Factory(Provider<ProgramsRepository> programsRepositoryProvider) {
    this.programsRepositoryProvider = programsRepositoryProvider;
  }

  @Override
  public SetProgramsUseCase get() {
    // Resolution waits until this call, so building the factory does not obtain a repository.
    return newInstance(programsRepositoryProvider.get());
  }

  public static SetProgramsUseCase_Factory create(
      Provider<ProgramsRepository> programsRepositoryProvider) {
    return new SetProgramsUseCase_Factory(programsRepositoryProvider);
  }

  public static SetProgramsUseCase newInstance(ProgramsRepository programsRepository) {
    // Direct route when a ProgramsRepository is already available.
    return new SetProgramsUseCase(programsRepository);
  }
}
