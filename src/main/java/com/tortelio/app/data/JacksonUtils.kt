/*
 * Builds the Jackson ObjectMapper for the app's models. It ignores unknown JSON properties, adds
 * Kotlin constructor support and registers the module that LookrSerializers builds from the chosen
 * entries. The extension below registers a serializer and deserializer pair for one type in a
 * single call.
 */
package com.tortelio.app.data

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.kotlinModule

fun lookrObjectMapper(
    serializers: List<LookrSerializers> = LookrSerializers.values().asList()
): ObjectMapper {

    return ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).apply {
            // The models are Kotlin classes without a no-argument constructor: Jackson builds
            // them through their primary constructor.
            registerModule(kotlinModule())
            // An empty list gives null here, and then no extra module is registered.
            val module = LookrSerializers.getModule(serializers)
            if (module != null) {
                registerModule(module)
            }
        }
}

internal fun <T> SimpleModule.addSerializers(type: Class<T>, serializer: JsonSerializer<T>, deserializer: JsonDeserializer<T>) {
    addSerializer(type, serializer)
    addDeserializer(type, deserializer)
}
