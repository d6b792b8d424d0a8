package com.tortelio.app.models

import kotlinx.serialization.Serializable

/**
 * contentType, title, program, rank and visibility have no default, so input must supply them.
 */
@Serializable
data class Rail(
    val id: String = "",
    val contentType: ContentType,
    val title: String,
    val program: String,
    val rank: Int,
    val topContent: Boolean = false,
    val visibility: RailVisibility,
    val itemsContent: List<ItemsContent>? = null
)
