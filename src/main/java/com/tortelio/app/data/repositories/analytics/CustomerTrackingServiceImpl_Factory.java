/*
 * Provides CustomerTrackingServiceImpl, which takes no dependencies. Because of that, one factory
 * object is shared through InstanceHolder, and create always returns it.
 */
package com.tortelio.app.data.repositories.analytics;

import dagger.internal.Factory;

public final class CustomerTrackingServiceImpl_Factory implements Factory<CustomerTrackingServiceImpl> {
  @Override
  public CustomerTrackingServiceImpl get() {
    // Although the factory itself is shared, a new service is still constructed on every call.
    return newInstance();
  }

  public static CustomerTrackingServiceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CustomerTrackingServiceImpl newInstance() {
    return new CustomerTrackingServiceImpl();
  }

  // Lazily created shared factory instance
  private static final class InstanceHolder {
    private static final CustomerTrackingServiceImpl_Factory INSTANCE = new CustomerTrackingServiceImpl_Factory();
  }
}
