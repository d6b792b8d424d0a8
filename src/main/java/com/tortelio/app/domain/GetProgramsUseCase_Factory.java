/*
 * Creates GetProgramsUseCase objects from a ProgramsRepository provider held in a final field.
 * Together, create, get and newInstance lead from the provider to a repository and then to a use
 * case.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.program.ProgramsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProgramsUseCase_Factory implements Factory<GetProgramsUseCase> {
  private final Provider<ProgramsRepository> programsRepositoryProvider;

  public GetProgramsUseCase_Factory(Provider<ProgramsRepository> programsRepositoryProvider) {
    this.programsRepositoryProvider = programsRepositoryProvider;
  }

  @Override
  public GetProgramsUseCase get() {
    // The provider is resolved only here, so no repository is obtained until a use case is
    // actually requested.
    return newInstance(programsRepositoryProvider.get());
  }

  public static GetProgramsUseCase_Factory create(
      Provider<ProgramsRepository> programsRepositoryProvider) {
    // Static entry point equal to the constructor, so callers can get the factory without using
    // new.
    return new GetProgramsUseCase_Factory(programsRepositoryProvider);
  }

  public static GetProgramsUseCase newInstance(ProgramsRepository programsRepository) {
    return new GetProgramsUseCase(programsRepository);
  }
}
