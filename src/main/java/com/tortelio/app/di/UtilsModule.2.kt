package com.tortelio.app.di

/**
 * 200 * 1024 * 1024 = 209,715,200 bytes; the L makes the product Long.
 */
private const val MAX_VIDEO_CACHE_SIZE_IN_BYTES = 200L * 1024 * 1024 // 200MB
