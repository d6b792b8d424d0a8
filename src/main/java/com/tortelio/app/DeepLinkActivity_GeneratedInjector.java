package com.tortelio.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Reached by Hilt_DeepLinkActivity through the activity component, which implements it.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DeepLinkActivity_GeneratedInjector {
  void injectDeepLinkActivity(DeepLinkActivity deepLinkActivity);
}
