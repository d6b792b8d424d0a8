/*
 * Immutable value holding one live entry with its program id, media, landscape URL, display and
 * ads settings.
 */
package com.tortelio.app.domain

import android.net.Uri
import com.tortelio.app.models.Live
import com.tortelio.app.models.Media

/**
 * Introduction, chatRoomId and recommendationMedias have defaults, so callers may omit them.
 */
data class LiveExtendedData(
    val id: String,
    val description: String?,
    val isActive: Boolean,
    val introduction: Media? = null,
    val urlLandscape: Uri?,
    val programId: String,
    val chatRoomId: String? = null,
    val recommendationMedias: List<Media> = emptyList(),
    private val type: String?,
    val thumbnail: String?,
    val adsEnabled: Boolean,
    val live: Live,
)
