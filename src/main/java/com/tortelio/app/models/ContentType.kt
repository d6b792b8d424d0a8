/*
 * Serializable pairing of an optional id with a required content label.
 */
package com.tortelio.app.models

import kotlinx.serialization.Serializable

@Serializable
data class ContentType(
    val id: String? = null,
    val label: ContentTypeLabel
)
