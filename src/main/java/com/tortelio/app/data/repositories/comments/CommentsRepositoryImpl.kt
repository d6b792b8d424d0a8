/*
 * Serves comment pages, sends like, unlike and publish requests through the functions service, and
 * keeps the current user's liked comment IDs in memory. Pages come straight from the comments data
 * source, and each action returns its call result converted by boolean(). Liked IDs are copied
 * into a state flow fed from the user stream, so readers get the latest list without querying.
 */
package com.tortelio.app.data.repositories.comments

import com.tortelio.app.data.dataSources.common.PageResult
import com.tortelio.app.data.dataSources.documentsDataSources.CommentsDataSource
import com.tortelio.app.data.dataSources.idsDataSources.LikedCommentIdsDataSource
import com.tortelio.app.data.model.comments.Comment
import com.tortelio.app.data.repositories.functions.FunctionsService
import com.tortelio.app.data.repositories.functions.LookrFunction
import com.tortelio.app.data.repositories.pagingSources.comments.CommentsPagingSourceKey
import com.tortelio.app.data.repositories.user.UserRepository
import com.tortelio.app.extensions.boolean
import com.tortelio.app.extensions.launchCollectWhileAppInForeground

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

@Singleton
class CommentsRepositoryImpl @Inject constructor(
    userRepository: UserRepository,
    private val commentsDataSource: CommentsDataSource,
    private val likedCommentIdsDataSource: LikedCommentIdsDataSource,
    private val functionsService: FunctionsService
) : CommentsRepository {
    /**
     * Starts as an empty list and holds the last list received; as a StateFlow it gives that value
     * to each new collector.
     */
    private val likedCommentsFlow = MutableStateFlow<List<String>>(listOf())

    init {
        // flatMapLatest drops the previous user's liked-ID subscription whenever the user changes;
        // a null user maps to an empty list, which clears the cached IDs.
        userRepository.getUserFlow().flatMapLatest { user ->
            user?.let { user ->
                likedCommentIdsDataSource.likedCommentIdsFlow(user.id)
            } ?: flowOf(listOf())
        }.launchCollectWhileAppInForeground { likedComments ->
            likedCommentsFlow.value = likedComments
        }
    }

    override suspend fun getCommentPage(
        page: CommentsPagingSourceKey,
        count: Int
    ): PageResult<Comment, CommentsPagingSourceKey> {
        return commentsDataSource.commentsPage(page, count)
    }


    override suspend fun like(
        commentId: String
    ): Boolean {
        return functionsService.call(
            LookrFunction.LikeComment(
                commentId = commentId
            )
        ).boolean()
    }

    override suspend fun unlike(
        commentId: String
    ): Boolean {
        return functionsService.call(
            LookrFunction.UnlikeComment(
                commentId = commentId
            )
        ).boolean()
    }

    override suspend fun publish(
        mediaId: String,
        comment: String
    ): Boolean {
        return functionsService.call(
            LookrFunction.PublishComment(
                mediaId = mediaId,
                comment = comment
            )
        ).boolean()
    }

    /**
     * Exposed as a read-only Flow, so callers cannot set the value themselves.
     */
    override fun getLikedCommentIdsFlow(): Flow<List<String>> {
        return likedCommentsFlow
    }
}
