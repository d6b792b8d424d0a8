/*
 * Pages the comments of one media item, passing each page request to CommentsRepository.
 */
package com.tortelio.app.data.repositories.pagingSources.comments

import com.tortelio.app.data.dataSources.common.PageResult
import com.tortelio.app.data.model.comments.Comment
import com.tortelio.app.data.repositories.comments.CommentsRepository
import com.tortelio.app.data.repositories.pagingSources.AbstractPagingSource

import java.util.Date

internal class CommentsPagingSource constructor(
    private val repository: CommentsRepository,
    private val mediaId: String
): AbstractPagingSource<CommentsPagingSourceKey, Comment>() {

    /**
     * The timestamp is taken at the first load only, because the base class caches the initial
     * key.
     */
    override suspend fun provideInitialPage(): CommentsPagingSourceKey =
        CommentsPagingSourceKey(mediaId = mediaId, resultsStartAfter = Date())


    /**
     * The key and count go to the repository unchanged.
     */
    override suspend fun getPage(
        key: CommentsPagingSourceKey,
        count: Int,
    ): PageResult<Comment, CommentsPagingSourceKey> =
        repository.getCommentPage(key, count)

}
