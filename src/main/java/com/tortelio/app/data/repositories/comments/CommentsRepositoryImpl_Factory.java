/*
 * Supplies CommentsRepositoryImpl instances to Dagger from four providers: the user repository,
 * the comments data source, the liked-comment ids data source and the functions service. create
 * stores the providers without touching them. Each get resolves all four in constructor order and
 * forwards them to newInstance, which is the single place the constructor is invoked. No argument
 * is checked here; whatever the providers return reaches the repository unchanged.
 */
package com.tortelio.app.data.repositories.comments;

import com.tortelio.app.data.dataSources.documentsDataSources.CommentsDataSource;
import com.tortelio.app.data.dataSources.idsDataSources.LikedCommentIdsDataSource;
import com.tortelio.app.data.repositories.functions.FunctionsService;
import com.tortelio.app.data.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentsRepositoryImpl_Factory implements Factory<CommentsRepositoryImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CommentsDataSource> commentsDataSourceProvider;

  private final Provider<LikedCommentIdsDataSource> likedCommentIdsDataSourceProvider;

  private final Provider<FunctionsService> functionsServiceProvider;

  public CommentsRepositoryImpl_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<CommentsDataSource> commentsDataSourceProvider,
      Provider<LikedCommentIdsDataSource> likedCommentIdsDataSourceProvider,
      Provider<FunctionsService> functionsServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.commentsDataSourceProvider = commentsDataSourceProvider;
    this.likedCommentIdsDataSourceProvider = likedCommentIdsDataSourceProvider;
    this.functionsServiceProvider = functionsServiceProvider;
  }

  @Override
  public CommentsRepositoryImpl get() {
    // Resolution happens on every call, so a provider bound without a scope yields fresh
    // dependencies each time, while a scoped one yields the same object. In both cases the
    // repository itself is always new.
    return newInstance(userRepositoryProvider.get(), commentsDataSourceProvider.get(), likedCommentIdsDataSourceProvider.get(), functionsServiceProvider.get());
  }

  public static CommentsRepositoryImpl_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommentsDataSource> commentsDataSourceProvider,
      Provider<LikedCommentIdsDataSource> likedCommentIdsDataSourceProvider,
      Provider<FunctionsService> functionsServiceProvider) {
    return new CommentsRepositoryImpl_Factory(userRepositoryProvider, commentsDataSourceProvider, likedCommentIdsDataSourceProvider, functionsServiceProvider);
  }

  /**
   * Keep this parameter list aligned with the CommentsRepositoryImpl constructor. get, create and
   * the fields all follow the same four-dependency order.
   */
  public static CommentsRepositoryImpl newInstance(UserRepository userRepository,
      CommentsDataSource commentsDataSource, LikedCommentIdsDataSource likedCommentIdsDataSource,
      FunctionsService functionsService) {
    return new CommentsRepositoryImpl(userRepository, commentsDataSource, likedCommentIdsDataSource, functionsService);
  }
}
