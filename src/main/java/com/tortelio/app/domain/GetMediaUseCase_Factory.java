/*
 * Produces GetMediaUseCase objects. get() queries the MediaRepository provider, and newInstance
 * hands the result to the constructor, so every call gives a separate use case.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.media.MediaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMediaUseCase_Factory implements Factory<GetMediaUseCase> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  public GetMediaUseCase_Factory(Provider<MediaRepository> mediaRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public GetMediaUseCase get() {
    return newInstance(mediaRepositoryProvider.get());
  }

  public static GetMediaUseCase_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new GetMediaUseCase_Factory(mediaRepositoryProvider);
  }

  /**
   * Lets a caller that already has a MediaRepository skip the provider and build the use case
   * directly.
   */
  public static GetMediaUseCase newInstance(MediaRepository mediaRepository) {
    return new GetMediaUseCase(mediaRepository);
  }
}
