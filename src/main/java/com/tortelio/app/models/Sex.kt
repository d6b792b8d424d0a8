/*
 * Each sex serializes to the lowercase string in its SerialName and carries that same string in
 * value for manual lookup.
 */
package com.tortelio.app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Sex(val value: String) {
    @SerialName("male")
    Male("male"),

    @SerialName("female")
    Female("female"),

    @SerialName("non-binary")
    NonBinary("non-binary"),

    @SerialName("other")
    Other("other");

    companion object {
        /**
         * Matches value exactly and case-sensitively, so input such as "Male" returns null.
         */
        fun fromString(value: String): Sex? {
            return entries.find { it.value == value }
        }
    }
}
