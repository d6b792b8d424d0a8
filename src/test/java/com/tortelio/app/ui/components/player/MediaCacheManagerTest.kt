/*
 * Checks, under Robolectric with a bare Application, that a MediaCacheManager built without a
 * media cache hands out a data source factory whose sources read straight over HTTP.
 */
package com.tortelio.app.ui.components.player

import android.app.Application
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.test.core.app.ApplicationProvider
import com.tortelio.app.ui.components.player.core.MediaCacheManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The data sources that non-live media are read through. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaCacheManagerTest {
    @Test
    fun withoutACacheMediaIsReadOverHttp() {
        val manager = MediaCacheManager(ApplicationProvider.getApplicationContext(), mediaCache = null)
        // A null mediaCache is the case under test, so the created source must itself be a
        // DefaultHttpDataSource and not a wrapper around one.
        assertTrue(manager.getCacheDataSourceFactory().createDataSource() is DefaultHttpDataSource)
    }
}
