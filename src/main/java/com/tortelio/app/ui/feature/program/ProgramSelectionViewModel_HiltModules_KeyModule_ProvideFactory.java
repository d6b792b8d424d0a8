/*
 * Exposes KeyModule's ProgramSelectionViewModel key string as a stateless Factory; create hands
 * out one shared instance because no state varies per instance.
 */
package com.tortelio.app.ui.feature.program;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgramSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProgramSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(ProgramSelectionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is created on the first call to create, and JVM class initialization makes that
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final ProgramSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProgramSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
