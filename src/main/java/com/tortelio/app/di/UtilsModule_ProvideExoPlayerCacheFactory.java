/*
 * Supplies a Media3 SimpleCache by passing a Context from its provider to
 * UtilsModule.INSTANCE.provideExoPlayerCache. This class holds no cache object, so every get()
 * reads the context again and calls the module again.
 */
package com.tortelio.app.di;

import android.content.Context;

import androidx.media3.datasource.cache.SimpleCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvideExoPlayerCacheFactory implements Factory<SimpleCache> {
  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideExoPlayerCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SimpleCache get() {
    return provideExoPlayerCache(contextProvider.get());
  }

  public static UtilsModule_ProvideExoPlayerCacheFactory create(Provider<Context> contextProvider) {
    return new UtilsModule_ProvideExoPlayerCacheFactory(contextProvider);
  }

  public static SimpleCache provideExoPlayerCache(Context context) {
    // Whether repeated calls share one cache is decided by the module method, not here; a null
    // result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(UtilsModule.INSTANCE.provideExoPlayerCache(context));
  }
}
