/*
 * Binds CategoryViewModel's State, Action and Effect types to StateViewModel and starts from a
 * default State.
 */
package com.tortelio.app.ui.feature.category

import com.tortelio.app.ui.utils.StateViewModel

abstract class AbstractCategoryViewModel : StateViewModel<CategoryViewModel.State, CategoryViewModel.Action, CategoryViewModel.Effect>(
    initialState = CategoryViewModel.State()
)
