/*
 * Looks up one category by its id string through the categories repository, and the declared
 * result may be null.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.model.category.Category
import com.tortelio.app.data.repositories.categories.CategoriesRepository
import javax.inject.Inject

class GetCategorieByIdUseCase @Inject constructor(
    private val categoriesRepository: CategoriesRepository,
) : IUseCase.Suspended.InputOutput<String, Category?> {

    @JvmInline
    value class Input(val categoryId: String)

    /**
     * Passes the raw id straight to the repository without checks, so a blank id reaches it
     * unchanged.
     */
    override suspend fun invoke(input: String) = categoriesRepository.getCategoryById(input)
}
