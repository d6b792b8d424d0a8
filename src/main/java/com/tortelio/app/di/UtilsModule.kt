/*
 * Provides two storage objects for the whole app: a size-limited disk cache for media playback and
 * a preferences DataStore. Both are Singleton because each allows only one live instance per
 * folder or file in a process.
 */
package com.tortelio.app.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 200 × 1024 × 1024 = 209,715,200 bytes.
 */
private const val MAX_VIDEO_CACHE_SIZE_IN_BYTES = 200L * 1024 * 1024 // 200MB

@Module
object UtilsModule {

    @Provides
    @Singleton
    fun provideExoPlayerCache(@ApplicationContext context: Context): SimpleCache {
        // Once the cached content passes the limit, the evictor removes the least recently used
        // spans first. The cache index is stored in the SQLite database that
        // StandaloneDatabaseProvider supplies.
        val cache = SimpleCache(
            File(context.cacheDir, "video"),
            LeastRecentlyUsedCacheEvictor(MAX_VIDEO_CACHE_SIZE_IN_BYTES),
            StandaloneDatabaseProvider(context),
        )
        return cache
    }

    @Provides
    @Singleton
    fun providePreferencesDataStore(@ApplicationContext appContext: Context): DataStore<Preferences> {
        // An unreadable file is replaced with empty preferences instead of failing reads. On first
        // access, the migration copies values from the SharedPreferences file named settings into
        // the DataStore, and file work runs on an IO scope with a SupervisorJob.
        return PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler(
                produceNewData = { emptyPreferences() },
            ),
            migrations = listOf(SharedPreferencesMigration(appContext, "settings")),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = { appContext.preferencesDataStoreFile("settings") },
        )
    }
}
