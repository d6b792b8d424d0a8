/*
 * Serializable holder of a single media id, usable with kotlinx.serialization.
 */
package com.tortelio.app.data.model.category

import kotlinx.serialization.Serializable

@Serializable
data class AlgoliaMedia(val id: String)
