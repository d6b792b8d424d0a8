/*
 * Identifies a media search page by its page number only.
 */
package com.tortelio.app.data.repositories.pagingSources.mediaSearch

data class MediaSearchPagingSourceKey(val page: Int)
