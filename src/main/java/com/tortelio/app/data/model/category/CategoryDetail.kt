/*
 * Pairs a category with whether it is followed, without parceling support.
 */
package com.tortelio.app.data.model.category

data class CategoryDetail(
        val category: Category,
        val followed: Boolean
)
