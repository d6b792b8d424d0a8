/*
 * Writes a Uri as a JSON string of its toString form, which UriDeserializer reads back through
 * Uri.parse.
 */
package com.tortelio.app.data

import android.net.Uri
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider

/**
 * This is the serializer for [Uri]
 */
internal object UriSerializer : JsonSerializer<Uri>() {
    override fun serialize(value: Uri, gen: JsonGenerator, serializers: SerializerProvider) {
        return gen.writeString(value.toString())
    }
}
