/*
 * Adapts ReplayViewModel_Factory to the ReplayViewModel.Factory interface. create(libraryId,
 * replayType) forwards both runtime values to the wrapped factory's get, which fills in the
 * injected services.
 */
package com.tortelio.app.ui.feature.replay;

import com.tortelio.app.ui.navigation.Screen;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ReplayViewModel_Factory_Impl implements ReplayViewModel.Factory {
  private final ReplayViewModel_Factory delegateFactory;

  ReplayViewModel_Factory_Impl(ReplayViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ReplayViewModel create(String libraryId, Screen replayType) {
    return delegateFactory.get(libraryId, replayType);
  }

  /**
   * Wraps one adapter in an InstanceFactory, so every get on the returned provider yields that
   * same adapter object.
   */
  public static Provider<ReplayViewModel.Factory> create(ReplayViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ReplayViewModel_Factory_Impl(delegateFactory));
  }
}
