/*
 * Creates ProgramsRepositoryImpl objects from two providers, one for the ProgramsDataSource and
 * one for the ProgramDao. It resolves them only when get() runs and then constructs the repository
 * through newInstance.
 */
package com.tortelio.app.data.repositories.program;

import com.tortelio.app.data.dataSources.documentsDataSources.ProgramsDataSource;
import com.tortelio.app.data.database.ProgramDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramsRepositoryImpl_Factory implements Factory<ProgramsRepositoryImpl> {
  private final Provider<ProgramsDataSource> programsDataSourceProvider;

  private final Provider<ProgramDao> programDaoProvider;

  public ProgramsRepositoryImpl_Factory(Provider<ProgramsDataSource> programsDataSourceProvider,
      Provider<ProgramDao> programDaoProvider) {
    this.programsDataSourceProvider = programsDataSourceProvider;
    this.programDaoProvider = programDaoProvider;
  }

  @Override
  public ProgramsRepositoryImpl get() {
    // The data source is requested before the DAO, matching the constructor's parameter order, and
    // each call produces a new repository.
    return newInstance(programsDataSourceProvider.get(), programDaoProvider.get());
  }

  public static ProgramsRepositoryImpl_Factory create(
      Provider<ProgramsDataSource> programsDataSourceProvider,
      Provider<ProgramDao> programDaoProvider) {
    return new ProgramsRepositoryImpl_Factory(programsDataSourceProvider, programDaoProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the repository without going through
   * providers.
   */
  public static ProgramsRepositoryImpl newInstance(ProgramsDataSource programsDataSource,
      ProgramDao programDao) {
    return new ProgramsRepositoryImpl(programsDataSource, programDao);
  }
}
