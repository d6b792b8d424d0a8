/*
 * Reads a Uri by running the current token's text through Uri.parse, the counterpart of
 * UriSerializer.
 */
package com.tortelio.app.data

import android.net.Uri
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

/**
 * This is the deserializer for [Uri]
 */
internal object UriDeserializer : JsonDeserializer<Uri>() {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): Uri {
        return Uri.parse(p.valueAsString)
    }
}
