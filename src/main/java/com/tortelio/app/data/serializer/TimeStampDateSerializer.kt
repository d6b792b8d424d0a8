/*
 * Converts a java.util.Date to and from the Firestore seconds/nanoseconds object by wrapping it in
 * a Timestamp and handing every step to TimeStampSerializer.
 */
package com.tortelio.app.data.serializer

import com.google.firebase.Timestamp
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A [Date] stored by Firestore as a Timestamp, read through [TimeStampSerializer].
 */
object TimeStampDateSerializer : KSerializer<Date> {
    /**
     * Sharing the descriptor makes a Date field look the same as a Timestamp field to any format.
     */
    override val descriptor: SerialDescriptor = TimeStampSerializer.descriptor

    override fun serialize(encoder: Encoder, value: Date) =
        TimeStampSerializer.serialize(encoder, Timestamp(value))

    /**
     * toDate() keeps only millisecond precision, so any nanoseconds below a millisecond are
     * dropped on reading.
     */
    override fun deserialize(decoder: Decoder): Date = TimeStampSerializer.deserialize(decoder).toDate()
}
