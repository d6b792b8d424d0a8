/*
 * Turns each enum entry into the Jackson handlers it stands for and collects them in one
 * SimpleModule for lookrObjectMapper. FirestoreDate adds only reading of Date values, while URI
 * adds both writing and reading of Uri.
 */
package com.tortelio.app.data

import android.net.Uri
import com.fasterxml.jackson.databind.module.SimpleModule
import java.util.Date

enum class LookrSerializers {
    FirestoreDate,
    URI;

    companion object {
        fun getModule(serializers: List<LookrSerializers>): SimpleModule? {
            // Returning null lets the caller skip registering an empty module.
            if (serializers.isEmpty()) {
                return null
            }

            val module = SimpleModule("LookrSerializers")

            for (serializer in serializers) {
                when (serializer) {
                    FirestoreDate -> {
                        module.addDeserializer(Date::class.java, TimestampDateDeserializer)
                    }
                    URI -> {
                        module.addSerializers(
                            Uri::class.java,
                            UriSerializer,
                            UriDeserializer
                        )
                    }
                }
            }

            return module
        }
    }
}
