/*
 * Gives LookrApplication the app-wide component and sets its fields at start-up. The component
 * manager holds a supplier that builds the component with a context module wrapping this
 * application. generatedComponent and hiltInternalInject both reach the component through that
 * manager.
 */
package com.tortelio.app;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of the @HiltAndroidApp LookrApplication. It owns the singleton component, built on first
 * use, and injects the application's fields in onCreate before the subclass's own onCreate code
 * runs.
 */
public abstract class Hilt_LookrApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Stops a second hiltInternalInject call from setting the fields again.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Run by the manager when the component is first needed; the context module gives bindings
      // this application as their Context.
      return DaggerLookrApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_LookrApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // Casts the component to LookrApplication_GeneratedInjector, which SingletonC implements, and
    // passes this application as the instance to fill.
    if (!injected) {
      injected = true;
      ((LookrApplication_GeneratedInjector) generatedComponent()).injectLookrApplication(UnsafeCasts.<LookrApplication>unsafeCast(this));
    }
  }
}
