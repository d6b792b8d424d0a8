package com.tortelio.app.data.repositories.search

import com.algolia.search.client.ClientSearch
import com.algolia.search.configuration.ConfigurationSearch
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.IndexName
import com.algolia.search.model.search.Query
import com.tortelio.app.AppConfig
import com.tortelio.app.data.model.category.AlgoliaMedia
import com.tortelio.app.data.repositories.OhoException
import com.tortelio.stubs.search.LocalSearchServer
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.Url
import io.ktor.http.set

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SearchRepositoryImpl @Inject constructor() : SearchRepository {

    companion object {
        const val INDEX_NAME: String = "media"
    }

    // The system property stubs.search.host sends the client's requests to that server instead of
    // its own hosts: a URL such as http://127.0.0.1:8080, or "local" for the local stand-in of the
    // search server (LocalSearchServer, started when this client is made). The client's hosts are
    // bare names it always calls over https on port 443, so each request's scheme, host and port
    // are set from the URL.
    private val client = ClientSearch(
        ConfigurationSearch(
            applicationID = ApplicationID("YOUR_ALGOLIA_APP_ID"),
            apiKey = APIKey("YOUR_ALGOLIA_API_KEY"),
            httpClientConfig = {
                System.getProperty("stubs.search.host")?.let { host ->
                    val url = Url(if (host == "local") LocalSearchServer.url else host)
                    install("SearchHost") {
                        requestPipeline.intercept(HttpRequestPipeline.Before) {
                            context.url.set(scheme = url.protocol.name, host = url.host, port = url.port)
                        }
                    }
                }
            }
        )
    )
    private val index = client.initIndex(IndexName(INDEX_NAME))

    private val results = mutableListOf<String>()

    @Throws(OhoException.ParseError::class)
    override suspend fun search(queryString: String, programId: String): List<String> {
        val query = Query(
            query = queryString,
        ).also {
            it.page = 0
            // Only the first page of up to 100 hits is fetched, so further matches are never
            // returned.
            it.hitsPerPage = AppConfig.SEARCH_HITS_LIMIT
            // Restricts hits to records whose program attribute equals programId.
            it.filters = "program:$programId"
        }

        val searchResults = index.search(query)

        // Hits that fail to deserialize are skipped
        val medias: List<String> = searchResults.hits.mapNotNull { record ->
            try {
                /**
                 * Only the id of each hit is kept.
                 */
                record.deserialize(AlgoliaMedia.serializer()).id
            } catch (e: Exception) {
                e.printStackTrace()
                return@mapNotNull null
            }
        }

        // results holds only the latest search's ids, because each call replaces it.
        results.clear()
        results.addAll(medias)

        return medias
    }
}
