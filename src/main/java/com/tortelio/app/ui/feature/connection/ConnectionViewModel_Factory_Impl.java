/*
 * Adapts ConnectionViewModel_Factory to the ConnectionViewModel.Factory interface. Its create
 * method passes the caller's AuthState to the delegate's get. The static create wraps one new
 * adapter in an InstanceFactory, so the returned Provider always yields that same adapter.
 */
package com.tortelio.app.ui.feature.connection;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ConnectionViewModel_Factory_Impl implements ConnectionViewModel.Factory {
  private final ConnectionViewModel_Factory delegateFactory;

  ConnectionViewModel_Factory_Impl(ConnectionViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ConnectionViewModel create(ConnectionViewModel.AuthState startState) {
    return delegateFactory.get(startState);
  }

  public static Provider<ConnectionViewModel.Factory> create(
      ConnectionViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ConnectionViewModel_Factory_Impl(delegateFactory));
  }
}
