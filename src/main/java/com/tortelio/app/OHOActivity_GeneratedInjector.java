package com.tortelio.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Reached by Hilt_OHOActivity through the activity component, which implements it.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface OHOActivity_GeneratedInjector {
  void injectOHOActivity(OHOActivity oHOActivity);
}
