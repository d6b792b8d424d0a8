/*
 * Declares what a search screen's view model must offer: a composable state getter, plus actions
 * for editing text, searching, retrying, dismissing errors and opening a result.
 */
package com.tortelio.app.ui.feature.search

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel

abstract class AbstractSearchViewModel : ViewModel() {
    /**
     * The state is read from inside composition, so callers must call it from composable code.
     */
    @Composable
    abstract fun getState(): SearchViewModel.State
    abstract fun clearText()
    abstract fun load()
    abstract fun search(query: String)
    abstract fun onDismissError()
    abstract fun updateText(searchText: String)
    abstract fun clearSearch()
    abstract fun retry()
    abstract fun onClickSearchItem(
        mediaId: String,
        categoryId: String,
        searchQuery: String
    )
}
