package com.tortelio.app.data.serializer

import java.time.Instant
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * A [Date] field: a Firestore Timestamp object, or a number of epoch milliseconds, or an ISO-8601
 * text such as "2024-03-01T20:00:00Z". It is written back as a Timestamp object.
 */
object DateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor = TimeStampDateSerializer.descriptor

    override fun serialize(encoder: Encoder, value: Date) = TimeStampDateSerializer.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): Date {
        val jsonDecoder = decoder as? JsonDecoder ?: return TimeStampDateSerializer.deserialize(decoder)
        return when (val element = jsonDecoder.decodeJsonElement()) {
            is JsonObject -> jsonDecoder.json.decodeFromJsonElement(TimeStampDateSerializer, element)
            is JsonPrimitive -> element.longOrNull?.let { Date(it) }
                ?: Date.from(Instant.parse(element.content))
            else -> throw IllegalArgumentException("Not a date: $element")
        }
    }
}
