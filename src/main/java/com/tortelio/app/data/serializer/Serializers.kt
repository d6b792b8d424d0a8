package com.tortelio.app.data.serializer

import android.net.Uri
import com.google.firebase.Timestamp
import java.util.Date
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.modules.SerializersModule

/**
 * The module the data sources decode with, so a @Contextual Date, Uri or Timestamp reads the same
 * Firestore shapes as the serializers the models name.
 */
val serializers = SerializersModule {
    contextual(Date::class, DateSerializer)
    contextual(Uri::class, UriSerializer)
    contextual(Timestamp::class, TimeStampSerializer)
}

/**
 * Turns a Firestore document map (or any value in it) into a JsonElement for kotlinx decoding.
 * A Timestamp becomes {"seconds", "nanoseconds"}, the shape TimeStampSerializer reads; values of
 * other types (references, geo points) become their text.
 */
fun Any?.toJsonElement(): JsonElement = when (this) {
    null -> JsonNull
    is JsonElement -> this
    is Map<*, *> -> JsonObject(entries.associate { (key, value) -> key.toString() to value.toJsonElement() })
    is Iterable<*> -> JsonArray(map { it.toJsonElement() })
    is Array<*> -> JsonArray(map { it.toJsonElement() })
    is Boolean -> JsonPrimitive(this)
    is String -> JsonPrimitive(this)
    // Firestore may hand back a whole number as a Double (e.g. 3.0); written as 3 it still reads
    // into an Int field as well as a Double one.
    is Double -> if (this % 1.0 == 0.0 && this in LONG_RANGE) JsonPrimitive(toLong()) else JsonPrimitive(this)
    is Number -> JsonPrimitive(this)
    is Timestamp -> JsonObject(
        mapOf(
            TimeStampSerializer.SECONDS to JsonPrimitive(seconds),
            TimeStampSerializer.NANOSECONDS to JsonPrimitive(nanoseconds)
        )
    )
    is Date -> Timestamp(this).toJsonElement()
    else -> JsonPrimitive(toString())
}

private val LONG_RANGE = Long.MIN_VALUE.toDouble()..Long.MAX_VALUE.toDouble()
