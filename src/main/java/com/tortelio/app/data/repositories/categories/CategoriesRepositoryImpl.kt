/*
 * Serves category data by passing reads to the categories data source and follow changes to remote
 * functions, while keeping the signed-in user's follows in an in-memory state flow. The init block
 * starts that collection once for this singleton, switching to the new user's follows stream
 * whenever the user flow emits, and using an empty list when there is no user. categoryDetailFlow
 * combines one category's stream with that cached follows list, so the followed flag is recomputed
 * whenever either side changes.
 */
package com.tortelio.app.data.repositories.categories

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.dataSources.common.resultNotNullValue
import com.tortelio.app.data.dataSources.common.resultValue
import com.tortelio.app.data.dataSources.documentsDataSources.CategoriesDataSource
import com.tortelio.app.data.dataSources.documentsDataSources.FollowsDataSource
import com.tortelio.app.data.model.category.Category
import com.tortelio.app.data.model.category.CategoryDetail
import com.tortelio.app.data.model.category.Follow
import com.tortelio.app.data.repositories.functions.FunctionsService
import com.tortelio.app.data.repositories.functions.LookrFunction
import com.tortelio.app.data.repositories.user.UserRepository
import com.tortelio.app.extensions.boolean
import com.tortelio.app.extensions.launchCollectWhileAppInForeground
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

@Singleton
class CategoriesRepositoryImpl @Inject constructor(
    userRepository: UserRepository,
    private val categoriesDataSource: CategoriesDataSource,
    private val functionsService: FunctionsService,
    private val followsDataSource: FollowsDataSource,
) : CategoriesRepository {

    /**
     * Starts empty, so detail flows report followed as false until the first follows emission
     * arrives.
     */
    private val followsStateFlow = MutableStateFlow<List<Follow>>(emptyList())

    init {
        // Keep the current user's follows in memory, switching whenever the user changes
        userRepository.getUserFlow().flatMapLatest { user ->
            user?.let {
                // flatMapLatest cancels the previous user's follows stream when the user changes,
                // so an earlier account's follows stop updating the cache.
                followsDataSource.followsFlow(userId = it.id).resultNotNullValue(emptyList())
            } ?: flowOf(emptyList())
        }.launchCollectWhileAppInForeground {
            followsStateFlow.value = it
        }
    }

    override suspend fun getCategoryById(id: String): Category? {
        return categoriesDataSource.getCategoryById(id)
    }

    override suspend fun getCategories(programId: String): List<Category> {
        return categoriesDataSource.getCategories(programId)
    }

    override fun categoryFlow(id: String): Flow<Result<Category>> {
        return categoriesDataSource.categoryFlow(id)
    }

    override fun categoriesFlow(): Flow<Result<List<Category>>> {
        return categoriesDataSource.categoriesFlow()
    }

    override suspend fun follow(id: String): Boolean {
        // Follow state is not written to followsStateFlow here; the detail flow shows the change
        // only once the follows stream emits again.
        return functionsService.call<Boolean>(LookrFunction.FollowCategory(categoryId = id)).boolean()
    }

    override suspend fun unfollow(id: String): Boolean {
        return functionsService.call<Boolean>(LookrFunction.UnfollowCategory(categoryId = id)).boolean()
    }

    override fun categoryDetailFlow(id: String): Flow<CategoryDetail?> {
        return combine(
            categoriesDataSource.categoryFlow(id).resultValue(),
            followsStateFlow,
        ) { category, follows ->

            if (category == null) {
                null
            } else {
                CategoryDetail(
                    category = category,
                    followed = follows.any { it.category == category.id },
                )
            }
        }
    }
}
