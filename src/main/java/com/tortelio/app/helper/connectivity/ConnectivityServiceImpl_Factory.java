/*
 * Builds ConnectivityServiceImpl instances for Dagger: get pulls a Context from the stored
 * provider on every call and hands it to newInstance, so each call to get yields a new service
 * object.
 */
package com.tortelio.app.helper.connectivity;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityServiceImpl_Factory implements Factory<ConnectivityServiceImpl> {
  private final Provider<Context> contextProvider;

  public ConnectivityServiceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityServiceImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ConnectivityServiceImpl_Factory create(Provider<Context> contextProvider) {
    return new ConnectivityServiceImpl_Factory(contextProvider);
  }

  public static ConnectivityServiceImpl newInstance(Context context) {
    return new ConnectivityServiceImpl(context);
  }
}
