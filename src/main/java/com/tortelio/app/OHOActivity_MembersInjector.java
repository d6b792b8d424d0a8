/*
 * Fills OHOActivity's Singular event service and media cache fields from two providers.
 * injectMembers reads the event service provider first and the cache provider second, then passes
 * each value to its static setter.
 */
package com.tortelio.app;

import androidx.media3.datasource.cache.SimpleCache;

import com.tortelio.app.data.repositories.events.SingularEventService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two @Inject fields of OHOActivity. Hilt_OHOActivity triggers this once, when the
 * activity's context becomes available inside super.onCreate.
 */
public final class OHOActivity_MembersInjector implements MembersInjector<OHOActivity> {
  private final Provider<SingularEventService> singularEventServiceProvider;

  /**
   * This provider's binding decides whether every activity gets the same SimpleCache.
   */
  private final Provider<SimpleCache> mediaCacheProvider;

  public OHOActivity_MembersInjector(Provider<SingularEventService> singularEventServiceProvider,
      Provider<SimpleCache> mediaCacheProvider) {
    this.singularEventServiceProvider = singularEventServiceProvider;
    this.mediaCacheProvider = mediaCacheProvider;
  }

  public static MembersInjector<OHOActivity> create(
      Provider<SingularEventService> singularEventServiceProvider,
      Provider<SimpleCache> mediaCacheProvider) {
    return new OHOActivity_MembersInjector(singularEventServiceProvider, mediaCacheProvider);
  }

  @Override
  public void injectMembers(OHOActivity instance) {
    // If the event service provider throws, the media cache is never read or set.
    injectSingularEventService(instance, singularEventServiceProvider.get());
    injectMediaCache(instance, mediaCacheProvider.get());
  }

  public static void injectSingularEventService(OHOActivity instance,
      SingularEventService singularEventService) {
    instance.singularEventService = singularEventService;
  }

  public static void injectMediaCache(OHOActivity instance, SimpleCache mediaCache) {
    // A direct field write, so mediaCache must stay non-private and non-final.
    instance.mediaCache = mediaCache;
  }
}
