/*
 * Produces SetCurrentProgramUseCase objects from a ProgramsRepository provider. get obtains the
 * repository and newInstance runs the constructor. PreLoadDataUseCase takes this use case as one
 * of its constructor arguments.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.program.ProgramsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetCurrentProgramUseCase_Factory implements Factory<SetCurrentProgramUseCase> {
  private final Provider<ProgramsRepository> programsRepositoryProvider;

  public SetCurrentProgramUseCase_Factory(Provider<ProgramsRepository> programsRepositoryProvider) {
    this.programsRepositoryProvider = programsRepositoryProvider;
  }

  @Override
  public SetCurrentProgramUseCase get() {
    // Resolved on each call, and no instance is kept between calls.
    return newInstance(programsRepositoryProvider.get());
  }

  public static SetCurrentProgramUseCase_Factory create(
      Provider<ProgramsRepository> programsRepositoryProvider) {
    return new SetCurrentProgramUseCase_Factory(programsRepositoryProvider);
  }

  public static SetCurrentProgramUseCase newInstance(ProgramsRepository programsRepository) {
    return new SetCurrentProgramUseCase(programsRepository);
  }
}
