// Stand-in for the hosted search server behind the search client (it cannot be had here): a small
// HTTP server on 127.0.0.1, on a free port, started on first use of [LocalSearchServer.url].
// It answers the client's search call, POST /1/indexes/media/query with the query's fields as
// JSON (query, filters, page, hitsPerPage). The records are the Firestore stand-in's `media`
// documents; a hit is a record whose title or description holds every word of the query
// (case-insensitive; an empty query matches all), and a filter of the form `attribute:value`
// (value optionally quoted, e.g. `program:<id>`) keeps the records whose attribute equals value.
// Each hit carries objectID and the record's id, title, description and program.
// SearchRepositoryImpl sends its requests here when the system property stubs.search.host is "local".
package com.tortelio.stubs.search

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Filter
import com.google.firebase.firestore.Query
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.concurrent.thread
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object LocalSearchServer {

    private const val INDEX = "media"
    private val filterForm = Regex("""([\w.]+):"?(.*?)"?""")

    /** The server's base URL, http://127.0.0.1:PORT; the server starts on first use. */
    val url: String by lazy { start() }

    private fun start(): String {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/1/indexes/") { exchange -> exchange.use { answer(it) } }
        // Started from a daemon thread: the server's dispatcher thread takes that from it, so the
        // server never keeps the process alive.
        thread(isDaemon = true) { server.start() }.join()
        return "http://127.0.0.1:${server.address.port}"
    }

    private fun answer(exchange: HttpExchange) {
        val (status, body) = try {
            if (exchange.requestMethod == "POST" && exchange.requestURI.path == "/1/indexes/$INDEX/query") {
                200 to search(Json.parseToJsonElement(exchange.requestBody.reader().readText()).jsonObject)
            } else {
                404 to error(404, "Not found: ${exchange.requestMethod} ${exchange.requestURI.path}")
            }
        } catch (e: Exception) {
            400 to error(400, e.message ?: e.toString())
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun search(params: JsonObject): JsonObject {
        val query = params["query"]?.jsonPrimitive?.content.orEmpty()
        val words = query.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val page = params["page"]?.jsonPrimitive?.int ?: 0
        val hitsPerPage = params["hitsPerPage"]?.jsonPrimitive?.int ?: 20
        var records: Query = FirebaseFirestore.getInstance().collection(INDEX)
        params["filters"]?.jsonPrimitive?.content?.takeIf { it.isNotBlank() }?.let { filters ->
            val (attribute, value) = filterForm.matchEntire(filters.trim())?.destructured
                ?: throw IllegalArgumentException("Unsupported filters: $filters")
            records = records.where(Filter.equalTo(attribute, value))
        }
        val matches = records.get().result.documents.filter { record ->
            val data = record.data.orEmpty()
            val text = "${data["title"] ?: ""} ${data["description"] ?: ""}".lowercase()
            words.all { it in text }
        }
        return buildJsonObject {
            put("hits", JsonArray(matches.drop(page * hitsPerPage).take(hitsPerPage).map { record ->
                val data = record.data.orEmpty()
                buildJsonObject {
                    put("objectID", record.id)
                    put("id", data["id"] as? String ?: record.id)
                    for (field in listOf("title", "description", "program")) {
                        (data[field] as? String)?.let { put(field, it) }
                    }
                }
            }))
            put("nbHits", matches.size)
            put("page", page)
            put("nbPages", (matches.size + hitsPerPage - 1) / hitsPerPage)
            put("hitsPerPage", hitsPerPage)
            put("exhaustiveNbHits", true)
            put("processingTimeMS", 0)
            put("query", query)
            put("params", "")
        }
    }

    private fun error(status: Int, message: String) = buildJsonObject {
        put("message", message)
        put("status", status)
    }
}
