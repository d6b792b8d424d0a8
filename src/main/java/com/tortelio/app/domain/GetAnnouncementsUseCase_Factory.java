/*
 * Assembles GetAnnouncementsUseCase from a ProgramsRepository and an AnnouncementRepository. Both
 * are kept as providers and resolved inside get(), programs first and then announcements.
 * newInstance passes them to the constructor in that same order. No instance is kept, so every
 * get() builds a new use case.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.announcement.AnnouncementRepository;
import com.tortelio.app.data.repositories.program.ProgramsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAnnouncementsUseCase_Factory implements Factory<GetAnnouncementsUseCase> {
  private final Provider<ProgramsRepository> programsRepositoryProvider;

  private final Provider<AnnouncementRepository> announcementRepositoryProvider;

  public GetAnnouncementsUseCase_Factory(Provider<ProgramsRepository> programsRepositoryProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider) {
    this.programsRepositoryProvider = programsRepositoryProvider;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
  }

  @Override
  public GetAnnouncementsUseCase get() {
    // The argument order follows the newInstance signature, with the programs repository before
    // the announcement repository.
    return newInstance(programsRepositoryProvider.get(), announcementRepositoryProvider.get());
  }

  public static GetAnnouncementsUseCase_Factory create(
      Provider<ProgramsRepository> programsRepositoryProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider) {
    return new GetAnnouncementsUseCase_Factory(programsRepositoryProvider, announcementRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold both repositories.
   */
  public static GetAnnouncementsUseCase newInstance(ProgramsRepository programsRepository,
      AnnouncementRepository announcementRepository) {
    return new GetAnnouncementsUseCase(programsRepository, announcementRepository);
  }
}
