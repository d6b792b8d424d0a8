/*
 * Serializable poll host whose avatar Uri goes through UriSerializer, since kotlinx.serialization
 * has no built-in Uri serializer.
 */
package com.tortelio.app.data.model.polls

import android.net.Uri
import com.tortelio.app.data.serializer.UriSerializer
import kotlinx.serialization.Serializable

@Serializable
data class Host(
    val name: String,
    @Serializable(with = UriSerializer::class) val avatar: Uri,
)
