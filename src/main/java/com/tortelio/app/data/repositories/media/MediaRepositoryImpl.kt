/*
 * Serves media to the app by sending reads to several data sources, linking per-user data to the
 * signed-in user, and sending like and unlike actions to a backend function service. Flows that
 * depend on the user start from the user flow and switch to that user's data whenever the user
 * changes. Liked media ids are held in one shared state flow, while the other flows are built
 * fresh on each access.
 */
package com.tortelio.app.data.repositories.media

import com.tortelio.app.data.dataSources.common.PageResult
import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.dataSources.common.mapResult
import com.tortelio.app.data.dataSources.documentsDataSources.LikedMediaDataSource
import com.tortelio.app.data.dataSources.documentsDataSources.MediaDataSource
import com.tortelio.app.data.dataSources.documentsDataSources.MediaLikesDataSource
import com.tortelio.app.data.dataSources.idsDataSources.LikedMediaIdsDataSource
import com.tortelio.app.data.repositories.functions.FunctionsService
import com.tortelio.app.data.repositories.functions.LookrFunction
import com.tortelio.app.data.repositories.pagingSources.media.MediaPagingSourceKey
import com.tortelio.app.data.repositories.user.UserRepository
import com.tortelio.app.di.DefaultCoroutineScope
import com.tortelio.app.extensions.boolean
import com.tortelio.app.models.Media
import com.tortelio.app.models.MediaInfo
import com.tortelio.app.models.MediaType

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * There is a single instance within its injection scope, so all readers of likedMediaIdsFlow share
 * one upstream subscription. That subscription switches to the new user's ids whenever the user
 * flow emits. It keeps running for 5 seconds after the last subscriber leaves, so a quick
 * resubscribe reuses it. Collectors see emptyList until the first ids arrive.
 */
@Singleton
class MediaRepositoryImpl @Inject constructor(
    private val userRepository: UserRepository,
    private val mediaDataSource: MediaDataSource,
    private val likedMediaDataSource: LikedMediaDataSource,
    internal val likedMediaIdsDataSource: LikedMediaIdsDataSource,
    internal val mediaLikesDataSource: MediaLikesDataSource,
    private val functionsService: FunctionsService,
    @DefaultCoroutineScope coroutineScope: CoroutineScope
) : MediaRepository {

    // Liked media ids of the current user, shared while subscribed; empty when signed out.
    private val likedMediaIdsStateFlow: StateFlow<List<String>> =
        userRepository.getUserFlow()
            .transformLatest { user ->
                emitAll(
                    user?.let { likedMediaIdsDataSource.likedMediaIdsFlow(it.id) }
                        ?: kotlinx.coroutines.flow.flowOf(emptyList())
                )
            }
            .stateIn(
                coroutineScope,
                kotlinx.coroutines.flow.SharingStarted.WhileSubscribed(stopTimeoutMillis = 5_000L),
                emptyList()
            )

    override suspend fun getMedia(id: String) = mediaDataSource.media(
        id = id
    )

    override suspend fun getMedias(ids: List<String>) = mediaDataSource.getMedias(
        ids = ids
    )

    override suspend fun getMediaPage(
        page: MediaPagingSourceKey,
        count: Int
    ) = mediaDataSource.mediaPage(
        page = page,
        count = count
    )

    override suspend fun getLikedMediaPage(
        page: MediaPagingSourceKey,
        count: Int
    ): PageResult<Media, MediaPagingSourceKey> {
        // The current user is read once for each page load; a null user is passed on as a null
        // userId.
        val user = userRepository.getCurrentUser()

        return likedMediaDataSource.likedMediaPage(
            userId = user?.id,
            page = page,
            count = count
        )
    }

    /**
     * Returns the shared state flow, so each collector first gets the latest held ids.
     */
    override val likedMediaIdsFlow: Flow<List<String>>
        get() = likedMediaIdsStateFlow

    override val suggestionsMediaFlow
        get() = mediaDataSource.suggestionsMediaFlow()

    /**
     * Built anew on each access and not shared; while signed out it emits a successful empty list
     * instead of querying the data source.
     */
    override val likedMediaInfoFlow
        get() = userRepository.getUserFlow().transformLatest { user ->
            emitAll(
                user?.let {
                    mediaLikesDataSource.userLikedMediaInfoResultFlow(it.id)
                } ?: kotlinx.coroutines.flow.flowOf(Result.Success(emptyList()))
            )
        }

    /**
     * Each result's media list is turned into MediaInfo items one by one through fromMedia.
     */
    override val recentMediaInfoFlow
        get() = mediaDataSource.recentMediaFlow()
            .mapResult { medias ->
                medias.map {
                    MediaInfo.fromMedia(it)
                }
            }

    override fun categoryRecentMediaFlow(
        type: MediaType,
        categoryId: String
    ) = mediaDataSource.categoryRecentMediaFlow(type, categoryId)

    override fun categoryPopularMediaFlow(
        type: MediaType,
        categoryId: String
    ) = mediaDataSource.categoryPopularMediaFlow(type, categoryId)

    /**
     * Like and unlike run as remote function calls, and each response is converted with the
     * boolean extension.
     */
    override suspend fun likeMedia(mediaId: String): Boolean =
        functionsService.call(LookrFunction.LikeMedia(mediaId)).boolean()

    override suspend fun unlikeMedia(mediaId: String): Boolean =
        functionsService.call(LookrFunction.UnlikeMedia(mediaId)).boolean()
}
