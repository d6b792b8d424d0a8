/*
 * Defines the media operations: single and batch lookups, key-based paging of all media and liked
 * media, flows for liked ids, suggestions, liked, recent and per-category media, and like and
 * unlike actions.
 */
package com.tortelio.app.data.repositories.media

import com.tortelio.app.data.dataSources.common.PageResult
import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.repositories.pagingSources.media.MediaPagingSourceKey
import com.tortelio.app.models.Media
import com.tortelio.app.models.MediaInfo
import com.tortelio.app.models.MediaType

import kotlinx.coroutines.flow.Flow

interface MediaRepository {

    suspend fun getMedia(id: String): Media?

    suspend fun getMedias(ids: List<String>): List<Media>

    /**
     * Loads the page named by the key and asks for count items; the result holds the items and the
     * keys for further paging.
     */
    suspend fun getMediaPage(
        page: MediaPagingSourceKey,
        count: Int
    ): PageResult<Media, MediaPagingSourceKey>

    suspend fun getLikedMediaPage(
        page: MediaPagingSourceKey,
        count: Int
    ): PageResult<Media, MediaPagingSourceKey>

    val likedMediaIdsFlow: Flow<List<String>>

    val suggestionsMediaFlow: Flow<Result<List<Media>>>

    val likedMediaInfoFlow: Flow<Result<List<MediaInfo>>>

    val recentMediaInfoFlow: Flow<Result<List<MediaInfo>>>

    fun categoryRecentMediaFlow(
        type: MediaType,
        categoryId: String
    ): Flow<Result<List<Media>>>

    fun categoryPopularMediaFlow(
        type: MediaType,
        categoryId: String
    ): Flow<Result<List<Media>>>

    /**
     * Both actions report the outcome of the request as a Boolean.
     */
    suspend fun likeMedia(mediaId: String): Boolean

    suspend fun unlikeMedia(mediaId: String): Boolean
}
