package com.tortelio.app.data.serializer

import com.tortelio.app.models.Media
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import timber.log.Timber

/**
 * A list of media copied into another document. An entry that does not decode as a [Media] (a
 * bare id, a media missing a field) is left out rather than failing the whole document, as the
 * data sources do with documents.
 */
object MediaListSerializer : KSerializer<List<Media>> {
    private val listSerializer = ListSerializer(Media.serializer())

    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun serialize(encoder: Encoder, value: List<Media>) = listSerializer.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): List<Media> {
        val jsonDecoder = decoder as? JsonDecoder ?: return listSerializer.deserialize(decoder)
        val array = jsonDecoder.decodeJsonElement() as? JsonArray ?: return emptyList()
        return array.mapNotNull { element ->
            try {
                jsonDecoder.json.decodeFromJsonElement(Media.serializer(), element)
            } catch (e: Exception) {
                Timber.e(e, "Media list: entry left out -> $element")
                null
            }
        }
    }
}
