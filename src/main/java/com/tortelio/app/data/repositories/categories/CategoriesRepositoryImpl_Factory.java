/*
 * Builds CategoriesRepositoryImpl objects for Dagger. It holds one Provider for each constructor
 * dependency and resolves them only when an instance is requested. The component gets a factory
 * through create and then calls get. get pulls a user repository, a categories data source, a
 * functions service and a follows data source from their providers and hands them to newInstance.
 * newInstance is the only place that calls the constructor, so get and direct callers build the
 * repository the same way.
 */
package com.tortelio.app.data.repositories.categories;

import com.tortelio.app.data.dataSources.documentsDataSources.CategoriesDataSource;
import com.tortelio.app.data.dataSources.documentsDataSources.FollowsDataSource;
import com.tortelio.app.data.repositories.functions.FunctionsService;
import com.tortelio.app.data.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The providers are stored but not resolved, so no dependency is created until get runs.
 */
public final class CategoriesRepositoryImpl_Factory implements Factory<CategoriesRepositoryImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CategoriesDataSource> categoriesDataSourceProvider;

  private final Provider<FunctionsService> functionsServiceProvider;

  private final Provider<FollowsDataSource> followsDataSourceProvider;

  public CategoriesRepositoryImpl_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<CategoriesDataSource> categoriesDataSourceProvider,
      Provider<FunctionsService> functionsServiceProvider,
      Provider<FollowsDataSource> followsDataSourceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.categoriesDataSourceProvider = categoriesDataSourceProvider;
    this.functionsServiceProvider = functionsServiceProvider;
    this.followsDataSourceProvider = followsDataSourceProvider;
  }

  @Override
  public CategoriesRepositoryImpl get() {
    // Providers are queried left to right in constructor-parameter order, and each call builds a
    // new repository. Whether the dependencies are shared between calls depends on how each
    // provider is bound.
    return newInstance(userRepositoryProvider.get(), categoriesDataSourceProvider.get(), functionsServiceProvider.get(), followsDataSourceProvider.get());
  }

  public static CategoriesRepositoryImpl_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<CategoriesDataSource> categoriesDataSourceProvider,
      Provider<FunctionsService> functionsServiceProvider,
      Provider<FollowsDataSource> followsDataSourceProvider) {
    return new CategoriesRepositoryImpl_Factory(userRepositoryProvider, categoriesDataSourceProvider, functionsServiceProvider, followsDataSourceProvider);
  }

  /**
   * The parameter order must match the CategoriesRepositoryImpl constructor. Adding a dependency
   * there means changing this signature, the fields, the factory constructor, get and create
   * together.
   */
  public static CategoriesRepositoryImpl newInstance(UserRepository userRepository,
      CategoriesDataSource categoriesDataSource, FunctionsService functionsService,
      FollowsDataSource followsDataSource) {
    return new CategoriesRepositoryImpl(userRepository, categoriesDataSource, functionsService, followsDataSource);
  }
}
