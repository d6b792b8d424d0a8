/*
 * Holds app-wide tuning constants: page and fetch sizes, caps for tab badges and search hits,
 * thumbnail and cover aspect ratios, and the replay refresh interval.
 */
package com.tortelio.app

import kotlin.time.Duration.Companion.hours

object AppConfig {
    const val DATA_PAGE_SIZE = 20
    const val LIKED_MEDIA_COUNT = 30L
    const val RECENT_MEDIA_COUNT = 30L
    const val CATEGORY_DETAILS_MEDIA_COUNT = 30L
    const val SUGGESTIONS_MEDIA_COUNT = 10L
    const val TAB_BADGE_MAX_VALUE = 100
    const val SEARCH_HITS_LIMIT = 100

    const val MEDIA_ADS_STARTING_TIME_FACTOR = 0f

    const val ADS_ASPECT_RATIO = 16f / 9f
    const val MEDIA_SHORT_THUMBNAIL_ASPECT_RATIO = 9f / 16f
    const val MEDIA_LONG_THUMBNAIL_ASPECT_RATIO = 16f / 9f
    const val CATEGORY_THUMBNAIL_ASPECT_RATIO = 9f / 16f
    const val CATEGORY_COVER_ASPECT_RATIO = 3f / 2f
    const val CONTESTANT_AVATAR_ASPECT_RATIO = 2f / 3f
    const val PROGRAM_PAGE_ASPECT_RATIO = 9f / 16f

    /**
     * This is a plain val because a Duration cannot be a const val; 1.hours equals 3,600,000 ms.
     */
    val REPLAYS_REFRESH_DELAY = 1.hours
}
