/*
 * Suspending search of a query within one program, yielding strings.
 */
package com.tortelio.app.data.repositories.search

interface SearchRepository {

    suspend fun search(queryString: String, programId: String): List<String>
}
