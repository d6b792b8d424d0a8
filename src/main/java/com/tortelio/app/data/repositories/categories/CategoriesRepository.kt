/*
 * Declares the category data contract: suspend lookups by id or program, Result-wrapped streams of
 * one or all categories, follow toggles returning a Boolean, and a detail stream.
 */
package com.tortelio.app.data.repositories.categories

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.model.category.Category
import com.tortelio.app.data.model.category.CategoryDetail
import kotlinx.coroutines.flow.Flow

interface CategoriesRepository {
    suspend fun getCategoryById(id: String): Category?
    suspend fun getCategories(programId: String): List<Category>
    fun categoryFlow(id: String): Flow<Result<Category>>
    fun categoriesFlow(): Flow<Result<List<Category>>>
    suspend fun follow(id: String): Boolean
    suspend fun unfollow(id: String): Boolean
    /**
     * The nullable element type lets the stream report a category that has no value.
     */
    fun categoryDetailFlow(id: String): Flow<CategoryDetail?>
}
