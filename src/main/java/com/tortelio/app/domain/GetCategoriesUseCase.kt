/*
 * Lists the categories of the program that the programs repository marks as current, and returns
 * an empty list rather than null.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.model.category.Category
import com.tortelio.app.data.repositories.categories.CategoriesRepository
import com.tortelio.app.data.repositories.program.ProgramsRepository
import javax.inject.Inject

class GetCategoriesUseCase @Inject constructor(
    private val categoryRepository: CategoriesRepository,
    private val programsRepository: ProgramsRepository,
) : IUseCase.Suspended.Output<List<Category>> {

    override suspend fun invoke(): List<Category> {
        val currentProgram = programsRepository.currentProgram

        // With no current program there is no id to scope the query, so the repository is not
        // called.
        if (currentProgram == null) return emptyList()

        // A null from the repository also becomes an empty list, so callers never receive null.
        return categoryRepository.getCategories(currentProgram.id) ?: emptyList()
    }

}
