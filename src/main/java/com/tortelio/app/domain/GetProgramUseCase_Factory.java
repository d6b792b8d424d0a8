/*
 * Supplies GetProgramUseCase instances by pairing a stored ProgramsRepository provider with a
 * plain constructor call. get resolves the provider and delegates to newInstance, and the factory
 * keeps no instance between calls.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.program.ProgramsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProgramUseCase_Factory implements Factory<GetProgramUseCase> {
  private final Provider<ProgramsRepository> programsRepositoryProvider;

  public GetProgramUseCase_Factory(Provider<ProgramsRepository> programsRepositoryProvider) {
    this.programsRepositoryProvider = programsRepositoryProvider;
  }

  @Override
  public GetProgramUseCase get() {
    // Every call makes a new GetProgramUseCase. Whether the repository inside it is shared depends
    // on how the provider is bound.
    return newInstance(programsRepositoryProvider.get());
  }

  public static GetProgramUseCase_Factory create(
      Provider<ProgramsRepository> programsRepositoryProvider) {
    return new GetProgramUseCase_Factory(programsRepositoryProvider);
  }

  public static GetProgramUseCase newInstance(ProgramsRepository programsRepository) {
    return new GetProgramUseCase(programsRepository);
  }
}
