/*
 * Supplies PollProgressViewModel instances to the dependency graph; the view model takes no
 * dependencies, so get and newInstance both just call its no-argument constructor.
 */
package com.tortelio.app.ui.feature.live.pollProgress;

import dagger.internal.Factory;

public final class PollProgressViewModel_Factory implements Factory<PollProgressViewModel> {
  @Override
  public PollProgressViewModel get() {
    return newInstance();
  }

  public static PollProgressViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PollProgressViewModel newInstance() {
    return new PollProgressViewModel();
  }

  /**
   * Holder class defers creating the single shared factory until create first touches it, relying
   * on class initialization for thread safety.
   */
  private static final class InstanceHolder {
    private static final PollProgressViewModel_Factory INSTANCE = new PollProgressViewModel_Factory();
  }
}
