package com.tortelio.app.data.repositories.comments

import com.tortelio.app.data.dataSources.common.PageResult
import com.tortelio.app.data.model.comments.Comment
import com.tortelio.app.data.repositories.pagingSources.comments.CommentsPagingSourceKey

import kotlinx.coroutines.flow.Flow

/**
 * Abstraction over the comments service
 */
interface CommentsRepository {

    /**
     * Gets comments page
     */
    suspend fun getCommentPage(
        page: CommentsPagingSourceKey,
        count: Int
    ): PageResult<Comment, CommentsPagingSourceKey>

    /**
     * Likes a comment
     */
    suspend fun like(commentId: String): Boolean

    /**
     * Unlikes a comment
     */
    suspend fun unlike(commentId: String): Boolean

    /**
     * Publishes a comment
     */
    suspend fun publish(mediaId: String, comment: String): Boolean

    /**
     * Returns a stream of comment IDs that have been liked by the current user
     */
    fun getLikedCommentIdsFlow(): Flow<List<String>>
}
