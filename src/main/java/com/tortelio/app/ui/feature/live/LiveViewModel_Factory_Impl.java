/*
 * Adapts LiveViewModel_Factory to the LiveViewModel.Factory interface. Each create call forwards
 * the id and initial page to the delegate's get(), which resolves the remaining dependencies and
 * builds the view model. The static create method wraps a new adapter in a Provider for Dagger.
 */
package com.tortelio.app.ui.feature.live;

import com.tortelio.app.ui.navigation.Screen;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LiveViewModel_Factory_Impl implements LiveViewModel.Factory {
  private final LiveViewModel_Factory delegateFactory;

  /**
   * The constructor is package-private, so outside this package the adapter is obtained only
   * through the static create method.
   */
  LiveViewModel_Factory_Impl(LiveViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LiveViewModel create(String id, Screen initialPage) {
    return delegateFactory.get(id, initialPage);
  }

  public static Provider<LiveViewModel.Factory> create(LiveViewModel_Factory delegateFactory) {
    // Dagger's InstanceFactory returns this same adapter from every get(). All requests for
    // LiveViewModel.Factory therefore share one adapter and, through it, one delegate.
    return InstanceFactory.create(new LiveViewModel_Factory_Impl(delegateFactory));
  }
}
