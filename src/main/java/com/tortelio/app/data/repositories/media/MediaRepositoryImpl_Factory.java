/*
 * Supplies MediaRepositoryImpl instances to Dagger from seven providers: the user repository, four
 * media-related data sources, the functions service and a CoroutineScope. create only stores the
 * providers. get resolves all seven in constructor order and passes them to newInstance, the
 * single place the constructor runs. The repository therefore receives its scope from the
 * dependency graph alongside its data sources. Any change to the constructor's parameter list has
 * to be mirrored in the fields, the factory constructor, get, create and newInstance.
 */
package com.tortelio.app.data.repositories.media;

import com.tortelio.app.data.dataSources.documentsDataSources.LikedMediaDataSource;
import com.tortelio.app.data.dataSources.documentsDataSources.MediaDataSource;
import com.tortelio.app.data.dataSources.documentsDataSources.MediaLikesDataSource;
import com.tortelio.app.data.dataSources.idsDataSources.LikedMediaIdsDataSource;
import com.tortelio.app.data.repositories.functions.FunctionsService;
import com.tortelio.app.data.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MediaRepositoryImpl_Factory implements Factory<MediaRepositoryImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MediaDataSource> mediaDataSourceProvider;

  private final Provider<LikedMediaDataSource> likedMediaDataSourceProvider;

  private final Provider<LikedMediaIdsDataSource> likedMediaIdsDataSourceProvider;

  private final Provider<MediaLikesDataSource> mediaLikesDataSourceProvider;

  private final Provider<FunctionsService> functionsServiceProvider;

  /**
   * The coroutine scope is injected like the other dependencies. Its lifetime is decided by its
   * binding in the graph, not by this factory.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public MediaRepositoryImpl_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<MediaDataSource> mediaDataSourceProvider,
      Provider<LikedMediaDataSource> likedMediaDataSourceProvider,
      Provider<LikedMediaIdsDataSource> likedMediaIdsDataSourceProvider,
      Provider<MediaLikesDataSource> mediaLikesDataSourceProvider,
      Provider<FunctionsService> functionsServiceProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.mediaDataSourceProvider = mediaDataSourceProvider;
    this.likedMediaDataSourceProvider = likedMediaDataSourceProvider;
    this.likedMediaIdsDataSourceProvider = likedMediaIdsDataSourceProvider;
    this.mediaLikesDataSourceProvider = mediaLikesDataSourceProvider;
    this.functionsServiceProvider = functionsServiceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public MediaRepositoryImpl get() {
    // Arguments are evaluated left to right, so the providers are queried from the user repository
    // through to the coroutine scope, and each call produces a new repository. The three liked and
    // likes sources are separate types, so swapping their order here would not compile. Even so,
    // the order must stay aligned with newInstance.
    return newInstance(userRepositoryProvider.get(), mediaDataSourceProvider.get(), likedMediaDataSourceProvider.get(), likedMediaIdsDataSourceProvider.get(), mediaLikesDataSourceProvider.get(), functionsServiceProvider.get(), coroutineScopeProvider.get());
  }

  public static MediaRepositoryImpl_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<MediaDataSource> mediaDataSourceProvider,
      Provider<LikedMediaDataSource> likedMediaDataSourceProvider,
      Provider<LikedMediaIdsDataSource> likedMediaIdsDataSourceProvider,
      Provider<MediaLikesDataSource> mediaLikesDataSourceProvider,
      Provider<FunctionsService> functionsServiceProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new MediaRepositoryImpl_Factory(userRepositoryProvider, mediaDataSourceProvider, likedMediaDataSourceProvider, likedMediaIdsDataSourceProvider, mediaLikesDataSourceProvider, functionsServiceProvider, coroutineScopeProvider);
  }

  /**
   * Can be used directly with ready-made dependencies, for example to build the repository by
   * hand, without any providers. The seven-argument order is the constructor's order.
   */
  public static MediaRepositoryImpl newInstance(UserRepository userRepository,
      MediaDataSource mediaDataSource, LikedMediaDataSource likedMediaDataSource,
      LikedMediaIdsDataSource likedMediaIdsDataSource, MediaLikesDataSource mediaLikesDataSource,
      FunctionsService functionsService, CoroutineScope coroutineScope) {
    return new MediaRepositoryImpl(userRepository, mediaDataSource, likedMediaDataSource, likedMediaIdsDataSource, mediaLikesDataSource, functionsService, coroutineScope);
  }
}
