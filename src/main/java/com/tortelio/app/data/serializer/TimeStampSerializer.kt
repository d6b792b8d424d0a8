/*
 * Writes and reads a Firestore Timestamp as a two-field structure, seconds then nanoseconds,
 * through kotlinx.serialization's structure encoder and decoder. The descriptor's element order
 * sets indices 0 and 1, and both serialize and deserialize use those indices, so the three must
 * change together.
 */
package com.tortelio.app.data.serializer

import com.google.firebase.Timestamp
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * A Firestore [Timestamp] as the object toJsonElement writes: {"seconds": 1, "nanoseconds": 5}.
 * A missing field reads as 0.
 */
object TimeStampSerializer : KSerializer<Timestamp> {
    /**
     * These names are the descriptor's element names, and so the keys of the encoded object.
     */
    const val SECONDS = "seconds"
    const val NANOSECONDS = "nanoseconds"

    /**
     * Element index 0 is seconds and index 1 is nanoseconds.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.google.firebase.Timestamp") {
        element<Long>(SECONDS, isOptional = true)
        element<Int>(NANOSECONDS, isOptional = true)
    }

    /**
     * Both fields are always written, even when they are zero.
     */
    override fun serialize(encoder: Encoder, value: Timestamp) = encoder.encodeStructure(descriptor) {
        encodeLongElement(descriptor, 0, value.seconds)
        encodeIntElement(descriptor, 1, value.nanoseconds)
    }

    /**
     * Reads fields in whatever order the decoder reports them until DECODE_DONE; a field seen
     * twice keeps its last value.
     */
    override fun deserialize(decoder: Decoder): Timestamp = decoder.decodeStructure(descriptor) {
        // These are the start values for fields the input leaves out, so {"seconds": 10} gives
        // Timestamp(10, 0).
        var seconds = 0L
        var nanoseconds = 0
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> seconds = decodeLongElement(descriptor, 0)
                1 -> nanoseconds = decodeIntElement(descriptor, 1)
                // DECODE_DONE is the decoder's end-of-structure signal, and the only way out of
                // the loop.
                CompositeDecoder.DECODE_DONE -> break
                else -> error("Unexpected Timestamp field index $index")
            }
        }
        // The Timestamp constructor throws on out-of-range values, such as nanoseconds outside 0
        // to 999,999,999.
        Timestamp(seconds, nanoseconds)
    }
}
