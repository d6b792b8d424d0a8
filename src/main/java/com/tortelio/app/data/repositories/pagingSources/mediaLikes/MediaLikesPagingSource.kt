/*
 * Loads the likes of one media item page by page. The first key pairs the media id with the
 * current time. Each page request passes the key and count straight to the repository.
 */
package com.tortelio.app.data.repositories.pagingSources.mediaLikes

import com.tortelio.app.data.dataSources.common.PageResult
import com.tortelio.app.data.model.mediaLikes.MediaLike
import com.tortelio.app.data.repositories.mediaLikes.MediaLikesRepository
import com.tortelio.app.data.repositories.pagingSources.AbstractPagingSource
import java.util.Date

class MediaLikesPagingSource(
    private val repository: MediaLikesRepository,
    private val mediaId: String
) : AbstractPagingSource<MediaLikesPagingSourceKey, MediaLike>() {
    override suspend fun provideInitialPage(): MediaLikesPagingSourceKey {
        // The cutoff is taken when the first page is requested, so every page built from this key
        // shares that moment.
        return MediaLikesPagingSourceKey(mediaId, Date())
    }

    override suspend fun getPage(key: MediaLikesPagingSourceKey, count: Int): PageResult<MediaLike, MediaLikesPagingSourceKey> =
        repository.getMediaLikesPage(key, count)
}
