/*
 * Creates GetAdsBreakUseCase objects. get() asks the stored provider for an AdsBreakRepository and
 * passes it to newInstance, which calls the constructor, so each request returns a distinct use
 * case.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.adsBreak.AdsBreakRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAdsBreakUseCase_Factory implements Factory<GetAdsBreakUseCase> {
  private final Provider<AdsBreakRepository> adsBreakRepositoryProvider;

  public GetAdsBreakUseCase_Factory(Provider<AdsBreakRepository> adsBreakRepositoryProvider) {
    this.adsBreakRepositoryProvider = adsBreakRepositoryProvider;
  }

  @Override
  public GetAdsBreakUseCase get() {
    return newInstance(adsBreakRepositoryProvider.get());
  }

  public static GetAdsBreakUseCase_Factory create(
      Provider<AdsBreakRepository> adsBreakRepositoryProvider) {
    return new GetAdsBreakUseCase_Factory(adsBreakRepositoryProvider);
  }

  /**
   * Callers holding an AdsBreakRepository can build the use case directly, bypassing the provider.
   */
  public static GetAdsBreakUseCase newInstance(AdsBreakRepository adsBreakRepository) {
    return new GetAdsBreakUseCase(adsBreakRepository);
  }
}
