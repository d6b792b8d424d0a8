/*
 * Holds one item record that kotlinx.serialization can encode and decode, with optional text,
 * rank, flag and state fields.
 */
package com.tortelio.app.models

import com.google.firebase.Timestamp
import com.tortelio.app.data.serializer.TimeStampSerializer
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode as null, except isFrozen, which becomes false;
 * the Firebase Timestamp goes through TimeStampSerializer.
 */
@Serializable
data class ItemsContent(
    val avatar: String? = null,
    val cover: String? = null,
    val id: String? = null,
    val title: String? = null,
    val name: String? = null,
    val rank: Int? = null,
    val description : String? = null,
    val thumbnail : String? = null,
    val program : String? = null,
    @Serializable(with = TimeStampSerializer::class)
    val publishedAt: Timestamp?= null,
    val isGuest: Boolean? = null,
    val state: ActorState? = null,
    val isActive: Boolean? = null,
    val isFrozen: Boolean? = false
)
