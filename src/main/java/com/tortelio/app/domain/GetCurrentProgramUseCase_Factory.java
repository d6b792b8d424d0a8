/*
 * Supplies GetCurrentProgramUseCase objects from a ProgramsRepository. The provider is resolved
 * inside get(), and newInstance forwards the repository to the constructor, so each call returns a
 * new use case.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.program.ProgramsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCurrentProgramUseCase_Factory implements Factory<GetCurrentProgramUseCase> {
  private final Provider<ProgramsRepository> programsRepositoryProvider;

  public GetCurrentProgramUseCase_Factory(
      Provider<ProgramsRepository> programsRepositoryProvider) {
    this.programsRepositoryProvider = programsRepositoryProvider;
  }

  @Override
  public GetCurrentProgramUseCase get() {
    // Besides being injected directly, this use case is a dependency of
    // GetCurrentRankingCampaignUseCase, whose factory asks for it through a provider.
    return newInstance(programsRepositoryProvider.get());
  }

  public static GetCurrentProgramUseCase_Factory create(
      Provider<ProgramsRepository> programsRepositoryProvider) {
    return new GetCurrentProgramUseCase_Factory(programsRepositoryProvider);
  }

  public static GetCurrentProgramUseCase newInstance(ProgramsRepository programsRepository) {
    return new GetCurrentProgramUseCase(programsRepository);
  }
}
