/*
 * Adapts media loading to the shared paging base by handing both steps to the provider, which gets
 * the repository on every call: it supplies the first key and builds each page.
 */
package com.tortelio.app.data.repositories.pagingSources.media

import com.tortelio.app.data.dataSources.common.PageResult
import com.tortelio.app.data.repositories.media.MediaRepository
import com.tortelio.app.data.repositories.pagingSources.AbstractPagingSource
import com.tortelio.app.models.Media

class MediaPagingSource(
    private val repository: MediaRepository,
    private val provider: MediaPagingSourceProvider
) : AbstractPagingSource<MediaPagingSourceKey, Media>() {
    override suspend fun provideInitialPage(): MediaPagingSourceKey = provider.getInitialPage(repository)

    /**
     * Returns the provider's page result for this key and count unchanged.
     */
    override suspend fun getPage(
        key: MediaPagingSourceKey,
        count: Int
    ): PageResult<Media, MediaPagingSourceKey> = provider.getPageResult(key, count, repository)
}
