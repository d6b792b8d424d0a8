package com.tortelio.app.data.serializer

import com.tortelio.app.models.Media
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import timber.log.Timber

/**
 * An optional media copied into another document: null when absent or when it does not decode as
 * a [Media], so a broken copy does not fail the document that holds it.
 */
object NullableMediaSerializer : KSerializer<Media?> {
    private val mediaSerializer = Media.serializer().nullable

    override val descriptor: SerialDescriptor = mediaSerializer.descriptor

    override fun serialize(encoder: Encoder, value: Media?) = mediaSerializer.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): Media? {
        val jsonDecoder = decoder as? JsonDecoder ?: return mediaSerializer.deserialize(decoder)
        val element = jsonDecoder.decodeJsonElement() as? JsonObject ?: return null
        return try {
            jsonDecoder.json.decodeFromJsonElement(Media.serializer(), element)
        } catch (e: Exception) {
            Timber.e(e, "Media: left out -> $element")
            null
        }
    }
}
