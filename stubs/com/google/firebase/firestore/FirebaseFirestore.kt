// Stand-in for Cloud Firestore (not served here): one in-memory document store for the process.
// Collections are addressed by path ("users" or "users/u1/devices"), documents by id; writes go
// through DocumentReference, reads through DocumentReference and Query, and every snapshot
// listener runs again after each write that changes what it sees. It starts empty; the system
// property stubs.firestore.data names a JSON file {"collection": {"docId": {fields}}} loaded on
// first use, where strings written as ISO-8601 date-times ("2024-05-01T20:00:00Z") become
// Timestamps, whole numbers Longs and other numbers Doubles, as Firestore gives them.
package com.google.firebase.firestore

import com.google.firebase.Firebase
import com.google.firebase.FirebaseException
import com.google.firebase.Timestamp
import java.io.File
import java.time.OffsetDateTime
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull

class FirebaseFirestore private constructor() {

    /** Accepted and kept; the store is in memory whatever the cache settings say. */
    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()

    // collection path -> document id -> fields (already in Firestore's value types)
    private val collections = HashMap<String, LinkedHashMap<String, Map<String, Any?>>>()
    private val watchers = CopyOnWriteArrayList<Watcher<*>>()

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(this, collectionPath.trim('/'))

    internal fun documents(path: String): List<Pair<String, Map<String, Any?>>> =
        synchronized(collections) { collections[path]?.map { it.key to it.value }.orEmpty() }

    internal fun document(path: String, id: String): Map<String, Any?>? =
        synchronized(collections) { collections[path]?.get(id) }

    /** Stores [data] (null deletes), then lets every listener see the new state. */
    internal fun write(path: String, id: String, data: Map<String, Any?>?) {
        synchronized(collections) {
            if (data == null) collections[path]?.remove(id)
            else collections.getOrPut(path) { LinkedHashMap() }[id] = data
        }
        watchers.forEach { it.refresh() }
    }

    /** Calls [listener] now with [read]'s result, and again whenever that result changes. */
    internal fun <T> watch(read: () -> T, listener: EventListener<T>): ListenerRegistration {
        val watcher = Watcher(read, listener)
        watchers += watcher
        watcher.refresh()
        return ListenerRegistration {
            watcher.active = false
            watchers -= watcher
        }
    }

    private class Watcher<T>(val read: () -> T, val listener: EventListener<T>) {
        @Volatile var active = true
        private var last: Any? = this

        @Synchronized
        fun refresh() {
            if (!active) return
            val now = read()
            if (now != last) {
                last = now
                listener.onEvent(now, null)
            }
        }
    }

    companion object {
        private val shared by lazy {
            FirebaseFirestore().apply {
                System.getProperty("stubs.firestore.data")?.let { load(File(it)) }
            }
        }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared

        private fun FirebaseFirestore.load(file: File) {
            val root = Json.parseToJsonElement(file.readText()) as JsonObject
            for ((collection, documents) in root) {
                for ((id, fields) in documents as JsonObject) {
                    @Suppress("UNCHECKED_CAST")
                    write(collection, id, fromJson(fields) as Map<String, Any?>)
                }
            }
        }

        private val isoDateTime =
            Regex("""\d{4}-\d{2}-\d{2}T\d{2}:\d{2}(:\d{2}(\.\d+)?)?(Z|[+-]\d{2}:\d{2})""")

        private fun fromJson(element: JsonElement): Any? = when (element) {
            is JsonNull -> null
            is JsonObject -> element.mapValuesTo(LinkedHashMap()) { fromJson(it.value) }
            is JsonArray -> element.map { fromJson(it) }
            is JsonPrimitive -> when {
                element.isString && isoDateTime.matches(element.content) ->
                    Timestamp(OffsetDateTime.parse(element.content).toInstant())
                element.isString -> element.content
                else -> element.booleanOrNull ?: element.longOrNull ?: element.content.toDouble()
            }
        }
    }
}

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()

/** Called with a snapshot, or with the error that stopped the listener. */
fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String) : FirebaseException(message)

class FirebaseFirestoreSettings private constructor() {
    class Builder {
        fun setLocalCacheSettings(settings: LocalCacheSettings): Builder = this
        fun build() = FirebaseFirestoreSettings()
    }
}

interface LocalCacheSettings

class MemoryCacheSettings private constructor() : LocalCacheSettings {
    class Builder {
        fun build() = MemoryCacheSettings()
    }
}

class PersistentCacheSettings private constructor() : LocalCacheSettings {
    class Builder {
        fun build() = PersistentCacheSettings()
    }
}

fun firestoreSettings(init: FirebaseFirestoreSettings.Builder.() -> Unit): FirebaseFirestoreSettings =
    FirebaseFirestoreSettings.Builder().apply(init).build()

fun memoryCacheSettings(init: MemoryCacheSettings.Builder.() -> Unit): MemoryCacheSettings =
    MemoryCacheSettings.Builder().apply(init).build()

fun persistentCacheSettings(init: PersistentCacheSettings.Builder.() -> Unit): PersistentCacheSettings =
    PersistentCacheSettings.Builder().apply(init).build()
