/*
 * Produces FunctionsServiceImpl objects, which take no constructor arguments. The factory
 * therefore keeps no fields, and create hands every caller one shared factory.
 */
package com.tortelio.app.data.repositories.functions;

import dagger.internal.Factory;

public final class FunctionsServiceImpl_Factory implements Factory<FunctionsServiceImpl> {
  @Override
  public FunctionsServiceImpl get() {
    return newInstance();
  }

  public static FunctionsServiceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FunctionsServiceImpl newInstance() {
    return new FunctionsServiceImpl();
  }

  /**
   * The JVM initialises INSTANCE lazily, on first access through create.
   */
  private static final class InstanceHolder {
    private static final FunctionsServiceImpl_Factory INSTANCE = new FunctionsServiceImpl_Factory();
  }
}
