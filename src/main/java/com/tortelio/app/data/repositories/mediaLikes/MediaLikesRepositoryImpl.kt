package com.tortelio.app.data.repositories.mediaLikes

import com.tortelio.app.data.dataSources.documentsDataSources.MediaLikesDataSource
import com.tortelio.app.data.repositories.pagingSources.mediaLikes.MediaLikesPagingSourceKey

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaLikesRepositoryImpl @Inject constructor(
    private val mediaLikesDataSource: MediaLikesDataSource
) : MediaLikesRepository {

    /**
     * Pure delegation: page and count reach the data source unchanged, so any count is handled
     * there.
     */
    override suspend fun getMediaLikesPage(
        page: MediaLikesPagingSourceKey,
        count: Int
    ) = mediaLikesDataSource.mediaLikesPage(page = page, count = count)
}
