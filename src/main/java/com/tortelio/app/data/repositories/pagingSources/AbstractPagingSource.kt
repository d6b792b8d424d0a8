/*
 * Adapts a key-based page fetch to the Paging library. Each load uses the given key or a lazily
 * cached initial key, calls getPage with the requested size, and wraps the result as a
 * LoadResult.Page or, on any exception, a LoadResult.Error.
 */
package com.tortelio.app.data.repositories.pagingSources

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.tortelio.app.data.dataSources.common.PageResult

import timber.log.Timber

abstract class AbstractPagingSource<K: Any, T: Any> : PagingSource<K, T>() {

    abstract suspend fun provideInitialPage(): K

    private var initialPage: K? = null

    private suspend fun getInitialPage(): K {
        // The initial key is computed once per instance, so every later load compares against the
        // same value.
        return initialPage ?: run {
            provideInitialPage().also { initialPage = it }
        }
    }

    abstract suspend fun getPage(key: K, count: Int): PageResult<T, K>

    override fun getRefreshKey(state: PagingState<K, T>): K? =
        state.anchorPosition?.let {
            state.closestPageToPosition(it)?.prevKey
        }

    override suspend fun load(params: LoadParams<K>): LoadResult<K, T> = try {
        val initialPage = getInitialPage()
        val page = params.key ?: initialPage
        val result = getPage(page, params.loadSize)

        Timber.d("load: page=$page, required=${params.loadSize}, loaded=${result.items.size}, prevKey=${result.previousKey}, nextKey=${result.nextKey}")

        // The initial page gets no prevKey, and a short page ends the list: 7 items for a loadSize
        // of 20 gives a null nextKey.
        LoadResult.Page(
            data = result.items,
            prevKey = if (page == initialPage) null else result.previousKey,
            nextKey = if (result.items.size < params.loadSize) null else result.nextKey,
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}
