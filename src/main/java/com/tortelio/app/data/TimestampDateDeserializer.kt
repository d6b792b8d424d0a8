/*
 * Reads a Date from JSON holding either a plain number of epoch milliseconds or an object with
 * seconds and nanoseconds fields, the shape a Firestore Timestamp is written in.
 */
package com.tortelio.app.data

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.google.firebase.Timestamp
import java.util.Date

/**
 * Deserializes a [Timestamp] object (seconds / nanoseconds) into a [Date]
 */
internal object TimestampDateDeserializer : JsonDeserializer<Date>() {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): Date {
        var token = p.currentToken
        var seconds = 0L
        var nanoseconds = 0
        if (token.isNumeric) {
            return Date(p.longValue)
        }
        // Walks the tokens to the closing brace; once a value is read, the extra nextToken below
        // moves on to the next field name or the end.
        while (!token.isStructEnd) {
            if (token == JsonToken.FIELD_NAME) {
                when (p.valueAsString) {
                    "nanoseconds" -> {
                        token = p.nextToken()
                        if (token.isNumeric) {
                            nanoseconds = p.valueAsInt
                        }
                    }
                    "seconds" -> {
                        token = p.nextToken()
                        if (token.isNumeric) {
                            seconds = p.valueAsLong
                        }
                    }
                }
            }

            if (!token.isStructEnd) {
                token = p.nextToken()
            }
        }

        // Missing fields stay 0, so seconds 2 with nanoseconds 500000000 gives a Date 2500 ms
        // after the epoch.
        return Timestamp(seconds, nanoseconds).toDate()
    }
}
