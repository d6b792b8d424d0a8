/*
 * Declares how callers load media likes one page at a time, with a paging key and a requested
 * count.
 */
package com.tortelio.app.data.repositories.mediaLikes

import com.tortelio.app.data.dataSources.common.PageResult
import com.tortelio.app.data.model.mediaLikes.MediaLike
import com.tortelio.app.data.repositories.pagingSources.mediaLikes.MediaLikesPagingSourceKey

interface MediaLikesRepository {
    suspend fun getMediaLikesPage(
        page: MediaLikesPagingSourceKey,
        count: Int
    ): PageResult<MediaLike, MediaLikesPagingSourceKey>
}
