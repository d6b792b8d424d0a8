/*
 * Supplies a MediaCacheManager to Compose code: rememberMediaCacheManager builds one from the
 * current Context, the inspection-mode flag and an optional SimpleCache, and a parent can hand it
 * down through LocalMediaCacheManager.
 */
@file:JvmName("MediaCacheManagerKt")

package com.tortelio.app.ui.components.player.core

import androidx.annotation.OptIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.cache.SimpleCache

/**
 * A static local with this default throws on any read that has no provider above it in the tree.
 */
@OptIn(UnstableApi::class)
val LocalMediaCacheManager: ProvidableCompositionLocal<MediaCacheManager> = staticCompositionLocalOf<MediaCacheManager> { error("CompositionLocal LocalCacheManager not present") }
@OptIn(UnstableApi::class)
@Composable
fun rememberMediaCacheManager(cache: SimpleCache? = null): MediaCacheManager {
    val context = LocalContext.current
    val isPreview = LocalInspectionMode.current
    // remember has no keys, so the first instance is kept for this call site, and a different
    // cache passed on a later recomposition is ignored.
    return remember {
        MediaCacheManager(
            context = context,
            isPreview = isPreview,
            mediaCache = cache
        )
    }
}
