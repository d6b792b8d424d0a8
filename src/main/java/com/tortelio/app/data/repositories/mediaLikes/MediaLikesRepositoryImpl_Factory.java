/*
 * Supplies MediaLikesRepositoryImpl objects to Dagger by taking a MediaLikesDataSource from a
 * stored provider and passing it to the repository constructor. get() goes through newInstance, so
 * both routes build the repository the same way.
 */
package com.tortelio.app.data.repositories.mediaLikes;

import com.tortelio.app.data.dataSources.documentsDataSources.MediaLikesDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaLikesRepositoryImpl_Factory implements Factory<MediaLikesRepositoryImpl> {
  private final Provider<MediaLikesDataSource> mediaLikesDataSourceProvider;

  public MediaLikesRepositoryImpl_Factory(
      Provider<MediaLikesDataSource> mediaLikesDataSourceProvider) {
    this.mediaLikesDataSourceProvider = mediaLikesDataSourceProvider;
  }

  @Override
  public MediaLikesRepositoryImpl get() {
    // The data source is resolved at each call rather than up front, and each call builds a fresh
    // repository, so nothing is cached here.
    return newInstance(mediaLikesDataSourceProvider.get());
  }

  public static MediaLikesRepositoryImpl_Factory create(
      Provider<MediaLikesDataSource> mediaLikesDataSourceProvider) {
    return new MediaLikesRepositoryImpl_Factory(mediaLikesDataSourceProvider);
  }

  public static MediaLikesRepositoryImpl newInstance(MediaLikesDataSource mediaLikesDataSource) {
    return new MediaLikesRepositoryImpl(mediaLikesDataSource);
  }
}
