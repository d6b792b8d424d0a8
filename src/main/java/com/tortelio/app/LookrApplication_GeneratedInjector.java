package com.tortelio.app;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Reached by Hilt_LookrApplication through the singleton component, which implements it.
 */
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface LookrApplication_GeneratedInjector {
  void injectLookrApplication(LookrApplication lookrApplication);
}
