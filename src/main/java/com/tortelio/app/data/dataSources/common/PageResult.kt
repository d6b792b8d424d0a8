/*
 * Holds one page of items with optional keys for neighbouring pages.
 */
package com.tortelio.app.data.dataSources.common

data class PageResult<Item: Any, Key: Any>(
    val items: List<Item>,
    val previousKey: Key? = null,
    val nextKey: Key? = null
)
