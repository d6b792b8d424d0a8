// Stand-in for Cloud Firestore's references, queries and filters, over the in-memory store of
// FirebaseFirestore. A query runs in full on each get() and on each write its listeners see:
// filters (a dotted field name reaches into maps; a missing field matches no filter), then
// orderBy (a document lacking an ordered field is left out; ties go by document id), then the
// cursors (values pair with the orderBy fields in order), then limit or limitToLast.
// Values compare as Firestore orders them: null < booleans < numbers < timestamps < strings <
// lists < maps, Longs and Doubles as one number type; a range filter only matches its own type.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp
import java.util.Date
import java.util.UUID

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    private val spec: Spec
) {
    enum class Direction { ASCENDING, DESCENDING }

    internal data class Bound(val values: List<Any?>, val inclusive: Boolean)

    internal data class Spec(
        val path: String,
        val filters: List<Filter> = emptyList(),
        val orders: List<Pair<String, Direction>> = emptyList(),
        val limit: Long? = null,
        val fromEnd: Boolean = false,
        val start: Bound? = null,
        val end: Bound? = null
    )

    private fun with(spec: Spec) = Query(firestore, spec)

    fun where(filter: Filter): Query = with(spec.copy(filters = spec.filters + filter))

    fun orderBy(field: String, direction: Direction = Direction.ASCENDING): Query =
        with(spec.copy(orders = spec.orders + (field to direction)))

    fun limit(limit: Long): Query = with(spec.copy(limit = limit, fromEnd = false))

    /**
     * Runs even with no orderBy, unlike Firestore, which refuses a limitToLast query without one
     * with IllegalStateException.
     */
    fun limitToLast(limit: Long): Query = with(spec.copy(limit = limit, fromEnd = true))

    /**
     * Values beyond the orderBy fields are ignored when compared, unlike Firestore, which refuses
     * more cursor values than orderBy clauses with IllegalArgumentException.
     */
    fun startAt(vararg fieldValues: Any?): Query =
        with(spec.copy(start = Bound(fieldValues.map(::toFirestoreValue), true)))

    fun startAfter(vararg fieldValues: Any?): Query =
        with(spec.copy(start = Bound(fieldValues.map(::toFirestoreValue), false)))

    fun endBefore(vararg fieldValues: Any?): Query =
        with(spec.copy(end = Bound(fieldValues.map(::toFirestoreValue), false)))

    /**
     * The Task is already complete, unlike Firestore, whose get finishes later.
     */
    fun get(): Task<QuerySnapshot> = Tasks.forResult(run())

    /**
     * The listener is called at once on the calling thread and again inside each write, unlike
     * Firestore, which delivers events later on the main thread by default.
     */
    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        firestore.watch(::run, listener)

    private fun run(): QuerySnapshot {
        val orders = spec.orders
        // Compares order keys (or a cursor, which may hold fewer values) field by field.
        fun compareKeys(a: List<Any?>, b: List<Any?>): Int {
            for (i in 0 until minOf(a.size, b.size, orders.size)) {
                val c = compareFieldValues(a[i], b[i])
                if (c != 0) return if (orders[i].second == Direction.DESCENDING) -c else c
            }
            return 0
        }
        /**
         * With no orderBy, rows go by document id even under a range filter, unlike Firestore,
         * which first orders by the field of an inequality filter.
         */
        val idSign = if (orders.lastOrNull()?.second == Direction.DESCENDING) -1 else 1
        var rows = firestore.documents(spec.path)
            .filter { (_, data) -> spec.filters.all { it.matches(data) } }
            .map { (id, data) -> Triple(id, data, orders.map { fieldOf(data, it.first) }) }
            .filter { row -> row.third.none { it === MISSING } }
            .sortedWith { a, b -> compareKeys(a.third, b.third).takeIf { it != 0 } ?: (idSign * a.first.compareTo(b.first)) }
        spec.start?.let { s -> rows = rows.filter { compareKeys(it.third, s.values).let { c -> c > 0 || c == 0 && s.inclusive } } }
        spec.end?.let { e -> rows = rows.filter { compareKeys(it.third, e.values) < 0 } }
        spec.limit?.let { n -> rows = if (spec.fromEnd) rows.takeLast(n.toInt()) else rows.take(n.toInt()) }
        return QuerySnapshot(rows.map { DocumentSnapshot(it.first, it.second) })
    }
}

class CollectionReference internal constructor(
    firestore: FirebaseFirestore,
    val path: String
) : Query(firestore, Spec(path)) {

    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, path, documentPath)

    /** A new document with a random id. */
    fun document(): DocumentReference = document(UUID.randomUUID().toString().replace("-", "").take(20))
}

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val collectionPath: String,
    val id: String
) {
    val path: String get() = "$collectionPath/$id"

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(snapshot())

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        firestore.watch(::snapshot, listener)

    /** Replaces the whole document. */
    fun set(data: Map<String, Any?>): Task<Void> {
        firestore.write(collectionPath, id, fieldsOf(data))
        return Tasks.forResult(null)
    }

    /** Changes the given fields (a dotted name reaches into maps); fails if there is no document. */
    fun update(data: Map<String, Any?>): Task<Void> {
        val fields = firestore.document(collectionPath, id)?.let { LinkedHashMap(it) }
            ?: return Tasks.forException(FirebaseFirestoreException("No document to update: $path"))
        for ((name, value) in data) {
            val keys = name.split('.')
            var map: MutableMap<String, Any?> = fields
            for (key in keys.dropLast(1)) {
                @Suppress("UNCHECKED_CAST")
                map = LinkedHashMap(map[key] as? Map<String, Any?> ?: emptyMap()).also { map[key] = it }
            }
            map[keys.last()] = toFirestoreValue(value)
        }
        firestore.write(collectionPath, id, fields)
        return Tasks.forResult(null)
    }

    fun delete(): Task<Void> {
        firestore.write(collectionPath, id, null)
        return Tasks.forResult(null)
    }

    private fun snapshot() = DocumentSnapshot(id, firestore.document(collectionPath, id))
}

class Filter private constructor(internal val matches: (Map<String, Any?>) -> Boolean) {
    companion object {
        @JvmStatic
        fun equalTo(field: String, value: Any?) = on(field, value) { v, x -> sameValue(v, x) }

        @JvmStatic
        fun notEqualTo(field: String, value: Any?) = on(field, value) { v, x -> !sameValue(v, x) }

        @JvmStatic
        fun greaterThan(field: String, value: Any?) = range(field, value) { it > 0 }

        @JvmStatic
        fun greaterThanOrEqualTo(field: String, value: Any?) = range(field, value) { it >= 0 }

        @JvmStatic
        fun lessThan(field: String, value: Any?) = range(field, value) { it < 0 }

        @JvmStatic
        fun lessThanOrEqualTo(field: String, value: Any?) = range(field, value) { it <= 0 }

        /**
         * An empty list matches nothing here, unlike Firestore, which refuses it with
         * IllegalArgumentException.
         */
        @JvmStatic
        fun inArray(field: String, values: List<Any?>) =
            on(field, values) { v, xs -> (xs as List<*>).any { sameValue(v, it) } }

        @JvmStatic
        fun arrayContains(field: String, value: Any?) =
            on(field, value) { v, x -> v is List<*> && v.any { sameValue(it, x) } }

        @JvmStatic
        fun arrayContainsAny(field: String, values: List<Any?>) =
            on(field, values) { v, xs -> v is List<*> && v.any { e -> (xs as List<*>).any { sameValue(e, it) } } }

        /** With no filters, matches every document. */
        @JvmStatic
        fun and(vararg filters: Filter) = Filter { data -> filters.all { it.matches(data) } }

        /** With no filters, matches every document. */
        @JvmStatic
        fun or(vararg filters: Filter) = Filter { data -> filters.isEmpty() || filters.any { it.matches(data) } }

        private fun on(field: String, value: Any?, test: (Any?, Any?) -> Boolean): Filter {
            val x = toFirestoreValue(value)
            return Filter { data -> fieldOf(data, field).let { it !== MISSING && test(it, x) } }
        }

        /**
         * A null value is let through, so greaterThanOrEqualTo(field, null) matches nulls, unlike
         * Firestore, which allows null only in equality filters and throws
         * IllegalArgumentException.
         */
        private fun range(field: String, value: Any?, test: (Int) -> Boolean) =
            on(field, value) { v, x -> typeRank(v) == typeRank(x) && test(compareFieldValues(v, x)) }
    }
}

/** Marks a field that a document does not have (a field holding null is there). */
internal val MISSING = Any()

internal fun fieldOf(data: Map<String, Any?>, field: String): Any? {
    var value: Any? = data
    for (key in field.split('.')) {
        val map = value as? Map<*, *> ?: return MISSING
        if (!map.containsKey(key)) return MISSING
        value = map[key]
    }
    return value
}

/** A document's fields in the types Firestore stores. */
internal fun fieldsOf(data: Map<String, Any?>): Map<String, Any?> =
    data.mapValuesTo(LinkedHashMap()) { toFirestoreValue(it.value) }

/** Firestore keeps whole numbers as Long, other numbers as Double, dates as Timestamp. */
internal fun toFirestoreValue(value: Any?): Any? = when (value) {
    null, is Boolean, is String, is Long, is Double, is Timestamp -> value
    is Int, is Short, is Byte -> (value as Number).toLong()
    is Number -> value.toDouble()
    is Date -> Timestamp(value)
    is Map<*, *> -> value.entries.associateTo(LinkedHashMap()) { it.key.toString() to toFirestoreValue(it.value) }
    is Iterable<*> -> value.map(::toFirestoreValue)
    is Array<*> -> value.map(::toFirestoreValue)
    else -> throw IllegalArgumentException("Unsupported value type for Firestore: ${value::class.java.name}")
}

private fun typeRank(v: Any?): Int = when (v) {
    null -> 0
    is Boolean -> 1
    is Number -> 2
    is Timestamp -> 3
    is String -> 4
    is List<*> -> 5
    is Map<*, *> -> 6
    else -> 7
}

private fun sameValue(a: Any?, b: Any?) = typeRank(a) == typeRank(b) && compareFieldValues(a, b) == 0

internal fun compareFieldValues(a: Any?, b: Any?): Int {
    val rank = typeRank(a).compareTo(typeRank(b))
    if (rank != 0) return rank
    // NaN sorts after every other number here, as Double.compareTo does, unlike Firestore, which
    // puts NaN before all numbers.
    return when (a) {
        is Boolean -> a.compareTo(b as Boolean)
        is Long -> if (b is Long) a.compareTo(b) else a.toDouble().compareTo((b as Number).toDouble())
        is Number -> a.toDouble().compareTo((b as Number).toDouble())
        is Timestamp -> a.compareTo(b as Timestamp)
        is String -> a.compareTo(b as String)
        is List<*> -> {
            val other = b as List<*>
            (a zip other).map { compareFieldValues(it.first, it.second) }.firstOrNull { it != 0 }
                ?: a.size.compareTo(other.size)
        }
        is Map<*, *> -> compareFieldValues(
            a.entries.sortedBy { it.key.toString() }.flatMap { listOf(it.key.toString(), it.value) },
            (b as Map<*, *>).entries.sortedBy { it.key.toString() }.flatMap { listOf(it.key.toString(), it.value) }
        )
        else -> 0
    }
}
