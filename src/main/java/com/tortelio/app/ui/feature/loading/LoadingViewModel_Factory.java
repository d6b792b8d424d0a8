/*
 * Builds LoadingViewModel from eight collaborators. The constructor and create store one Provider
 * per dependency. Each get call pulls a value from every provider and hands them to newInstance,
 * which calls the view model constructor. Because get asks the providers afresh each time, whether
 * dependencies are shared across view models depends on how each provider is scoped, not on this
 * factory. newInstance can also be called directly with ready-made objects, bypassing the
 * providers entirely.
 */
package com.tortelio.app.ui.feature.loading;

import com.tortelio.app.data.repositories.remoteconfig.RemoteConfig;
import com.tortelio.app.domain.GetCurrentProgramUseCase;
import com.tortelio.app.domain.GetIsAppFirstLaunchUseCase;
import com.tortelio.app.domain.GetProgramUseCase;
import com.tortelio.app.domain.PreLoadDataUseCase;
import com.tortelio.app.domain.SetCurrentProgramUseCase;
import com.tortelio.app.domain.SetIsAppFirstLaunchUseCase;
import com.tortelio.app.domain.SilentAuthUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadingViewModel_Factory implements Factory<LoadingViewModel> {
  private final Provider<SilentAuthUseCase> silentAuthUseCaseProvider;

  private final Provider<PreLoadDataUseCase> preLoadDataUseCaseProvider;

  private final Provider<GetCurrentProgramUseCase> getCurrentProgramUseCaseProvider;

  private final Provider<GetProgramUseCase> getProgramUseCaseProvider;

  private final Provider<SetCurrentProgramUseCase> setCurrentProgramUseCaseProvider;

  private final Provider<RemoteConfig> ohoRemoteConfigProvider;

  private final Provider<GetIsAppFirstLaunchUseCase> isAppFirstLaunchUseCaseProvider;

  private final Provider<SetIsAppFirstLaunchUseCase> setIsAppFirstLaunchUseCaseProvider;

  /**
   * Only stores the providers without calling them, so no use case or config object is created
   * until get runs.
   */
  public LoadingViewModel_Factory(Provider<SilentAuthUseCase> silentAuthUseCaseProvider,
      Provider<PreLoadDataUseCase> preLoadDataUseCaseProvider,
      Provider<GetCurrentProgramUseCase> getCurrentProgramUseCaseProvider,
      Provider<GetProgramUseCase> getProgramUseCaseProvider,
      Provider<SetCurrentProgramUseCase> setCurrentProgramUseCaseProvider,
      Provider<RemoteConfig> ohoRemoteConfigProvider,
      Provider<GetIsAppFirstLaunchUseCase> isAppFirstLaunchUseCaseProvider,
      Provider<SetIsAppFirstLaunchUseCase> setIsAppFirstLaunchUseCaseProvider) {
    this.silentAuthUseCaseProvider = silentAuthUseCaseProvider;
    this.preLoadDataUseCaseProvider = preLoadDataUseCaseProvider;
    this.getCurrentProgramUseCaseProvider = getCurrentProgramUseCaseProvider;
    this.getProgramUseCaseProvider = getProgramUseCaseProvider;
    this.setCurrentProgramUseCaseProvider = setCurrentProgramUseCaseProvider;
    this.ohoRemoteConfigProvider = ohoRemoteConfigProvider;
    this.isAppFirstLaunchUseCaseProvider = isAppFirstLaunchUseCaseProvider;
    this.setIsAppFirstLaunchUseCaseProvider = setIsAppFirstLaunchUseCaseProvider;
  }

  @Override
  public LoadingViewModel get() {
    // Providers are queried left to right in constructor order. All eight parameter types differ,
    // so a misordered argument fails to compile rather than silently passing one dependency as
    // another.
    return newInstance(silentAuthUseCaseProvider.get(), preLoadDataUseCaseProvider.get(), getCurrentProgramUseCaseProvider.get(), getProgramUseCaseProvider.get(), setCurrentProgramUseCaseProvider.get(), ohoRemoteConfigProvider.get(), isAppFirstLaunchUseCaseProvider.get(), setIsAppFirstLaunchUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It returns a new factory on every call,
   * unlike the dependency-free factories that share a single held instance.
   */
  public static LoadingViewModel_Factory create(
      Provider<SilentAuthUseCase> silentAuthUseCaseProvider,
      Provider<PreLoadDataUseCase> preLoadDataUseCaseProvider,
      Provider<GetCurrentProgramUseCase> getCurrentProgramUseCaseProvider,
      Provider<GetProgramUseCase> getProgramUseCaseProvider,
      Provider<SetCurrentProgramUseCase> setCurrentProgramUseCaseProvider,
      Provider<RemoteConfig> ohoRemoteConfigProvider,
      Provider<GetIsAppFirstLaunchUseCase> isAppFirstLaunchUseCaseProvider,
      Provider<SetIsAppFirstLaunchUseCase> setIsAppFirstLaunchUseCaseProvider) {
    return new LoadingViewModel_Factory(silentAuthUseCaseProvider, preLoadDataUseCaseProvider, getCurrentProgramUseCaseProvider, getProgramUseCaseProvider, setCurrentProgramUseCaseProvider, ohoRemoteConfigProvider, isAppFirstLaunchUseCaseProvider, setIsAppFirstLaunchUseCaseProvider);
  }

  /**
   * Parameter order mirrors LoadingViewModel's constructor. Arguments are forwarded as given with
   * no null checks here, so any validation is left to the view model itself.
   */
  public static LoadingViewModel newInstance(SilentAuthUseCase silentAuthUseCase,
      PreLoadDataUseCase preLoadDataUseCase, GetCurrentProgramUseCase getCurrentProgramUseCase,
      GetProgramUseCase getProgramUseCase, SetCurrentProgramUseCase setCurrentProgramUseCase,
      RemoteConfig ohoRemoteConfig, GetIsAppFirstLaunchUseCase isAppFirstLaunchUseCase,
      SetIsAppFirstLaunchUseCase setIsAppFirstLaunchUseCase) {
    return new LoadingViewModel(silentAuthUseCase, preLoadDataUseCase, getCurrentProgramUseCase, getProgramUseCase, setCurrentProgramUseCase, ohoRemoteConfig, isAppFirstLaunchUseCase, setIsAppFirstLaunchUseCase);
  }
}
