/*
 * Supplies GetSelectedLiveUseCase objects whose single dependency is an AdsBreakRepository, not a
 * lives repository. get pulls that repository from the stored provider and passes it to
 * newInstance.
 */
package com.tortelio.app.domain;

import com.tortelio.app.data.repositories.adsBreak.AdsBreakRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSelectedLiveUseCase_Factory implements Factory<GetSelectedLiveUseCase> {
  private final Provider<AdsBreakRepository> adsBreakRepositoryProvider;

  public GetSelectedLiveUseCase_Factory(Provider<AdsBreakRepository> adsBreakRepositoryProvider) {
    this.adsBreakRepositoryProvider = adsBreakRepositoryProvider;
  }

  @Override
  public GetSelectedLiveUseCase get() {
    // Each call constructs a separate use case. Whether the repository is shared is decided by the
    // provider's binding.
    return newInstance(adsBreakRepositoryProvider.get());
  }

  public static GetSelectedLiveUseCase_Factory create(
      Provider<AdsBreakRepository> adsBreakRepositoryProvider) {
    return new GetSelectedLiveUseCase_Factory(adsBreakRepositoryProvider);
  }

  /**
   * Builds the use case directly for callers that already hold an AdsBreakRepository.
   */
  public static GetSelectedLiveUseCase newInstance(AdsBreakRepository adsBreakRepository) {
    return new GetSelectedLiveUseCase(adsBreakRepository);
  }
}
