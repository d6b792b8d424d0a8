/*
 * Turns a feed configuration into one of four provider variants, each holding a feed type and an
 * optional starting media id. A caller builds the provider with fromFeedConfiguration, then calls
 * getInitialPage for the first page key, which may fetch the starting media, and passes that key
 * and later keys to getPageResult. Every variant loads pages through the same repository call.
 */
package com.tortelio.app.data.repositories.pagingSources.media

import com.tortelio.app.data.dataSources.common.PageResult
import com.tortelio.app.data.model.replays.FeedConfiguration
import com.tortelio.app.data.model.replays.MediaFeedType
import com.tortelio.app.data.repositories.media.MediaRepository
import com.tortelio.app.models.Media
import java.util.Date

/**
 * The private constructor lets only the nested variants extend this class, and the parent keeps
 * its own copies of both values so the shared methods need not know the variant.
 */
sealed class MediaPagingSourceProvider private constructor(
    private val _feedType: MediaFeedType,
    private val _startMediaId: String?,
) {

    data class Suggestions(
        val feedType: MediaFeedType,
        val startMediaId: String?,
    ) : MediaPagingSourceProvider(
        feedType,
        startMediaId,
    )

    data class Recent(
        val feedType: MediaFeedType,
        val startMediaId: String?,
    ) : MediaPagingSourceProvider(
        feedType,
        startMediaId,
    )

    data class Full(
        val feedType: MediaFeedType,
        val startMediaId: String?,
    ) : MediaPagingSourceProvider(
        feedType,
        startMediaId,
    )

    /**
     * Only this variant carries an ordering and a category id, and only here does startMediaId
     * default to null.
     */
    data class Category(
        val feedType: MediaFeedType,
        val ordering: MediaPagingSourceKey.Ordering,
        val startMediaId: String? = null,
        val categoryId: String,
    ) : MediaPagingSourceProvider(
        feedType,
        startMediaId,
    )

    suspend fun getInitialPage(
        repository: MediaRepository,
    ): MediaPagingSourceKey {
        val feedType = _feedType
        val categoryId = (this as? Category)?.categoryId
        val categoryOrdering = (this as? Category)?.ordering
        /**
         * The current time is used unless a category ordering other than PublishedAt is set; a
         * Recent provider gets now, while a Category with another ordering gets a null start date.
         */
        val date = when (categoryOrdering == null || categoryOrdering == MediaPagingSourceKey.Ordering.PublishedAt) {
            true -> Date()
            else -> null
        }
        /**
         * The repository is queried only when a start id was given.
         */
        val startMedia = when (_startMediaId) {
            null -> null
            else -> repository.getMedia(
                id = _startMediaId,
            )
        }
        /**
         * Non-category variants default to PublishedAt, matching the date choice above.
         */
        val ordering = (this as? Category)?.ordering ?: MediaPagingSourceKey.Ordering.PublishedAt
        return MediaPagingSourceKey(
            type = feedType,
            categoryId = categoryId,
            resultsStartAfter = date,
            startMedia = startMedia,
            ordering = ordering,
        )
    }

    suspend fun getPageResult(
        page: MediaPagingSourceKey,
        loadSize: Int,
        repository: MediaRepository,
    ): PageResult<Media, MediaPagingSourceKey> = when (this) {
        is Full, is Category, is Recent, is Suggestions -> repository.getMediaPage(
            page = page,
            count = loadSize,
        )
    }

    companion object {
        fun fromFeedConfiguration(feedConfiguration: FeedConfiguration): MediaPagingSourceProvider {
            val feedType = feedConfiguration.feedType
            val startMediaId = feedConfiguration.starter.mediaId
            // Any source not matched by the branches below falls back to Full.
            return when (val source = feedConfiguration.source) {
                is FeedConfiguration.FeedSource.Category -> Category(
                    feedType = feedType,
                    ordering = source.ordering,
                    startMediaId = startMediaId,
                    categoryId = source.categoryId,
                )

                FeedConfiguration.FeedSource.Full -> Full(
                    feedType = feedType,
                    startMediaId = startMediaId,
                )

                FeedConfiguration.FeedSource.Recent -> Recent(
                    feedType = feedType,
                    startMediaId = startMediaId,
                )

                FeedConfiguration.FeedSource.Suggestions -> Suggestions(
                    feedType = feedType,
                    startMediaId = startMediaId,
                )

                else -> Full(
                    feedType = feedType,
                    startMediaId = startMediaId,
                )
            }
        }
    }
}
