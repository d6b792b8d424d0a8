/*
 * Creates AnnouncementRepositoryImpl objects for Dagger, backed by the AnnouncementsDataSource
 * that the stored provider returns. get resolves the provider and defers to newInstance, so both
 * paths run the same constructor call.
 */
package com.tortelio.app.data.repositories.announcement;

import com.tortelio.app.data.dataSources.documentsDataSources.AnnouncementsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnouncementRepositoryImpl_Factory implements Factory<AnnouncementRepositoryImpl> {
  private final Provider<AnnouncementsDataSource> announcementsDataSourceProvider;

  public AnnouncementRepositoryImpl_Factory(
      Provider<AnnouncementsDataSource> announcementsDataSourceProvider) {
    // Only the provider is kept here; the data source itself is requested later, on each get.
    this.announcementsDataSourceProvider = announcementsDataSourceProvider;
  }

  @Override
  public AnnouncementRepositoryImpl get() {
    // Each call yields a separate repository instance.
    return newInstance(announcementsDataSourceProvider.get());
  }

  public static AnnouncementRepositoryImpl_Factory create(
      Provider<AnnouncementsDataSource> announcementsDataSourceProvider) {
    return new AnnouncementRepositoryImpl_Factory(announcementsDataSourceProvider);
  }

  public static AnnouncementRepositoryImpl newInstance(
      AnnouncementsDataSource announcementsDataSource) {
    return new AnnouncementRepositoryImpl(announcementsDataSource);
  }
}
